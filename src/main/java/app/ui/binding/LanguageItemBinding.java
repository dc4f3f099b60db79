/*
 * Binds a layout whose root ConstraintLayout holds a language icon and a language name label. Only
 * bind is offered, so the view must be inflated elsewhere and passed in. bind checks
 * ivLanguageIcon and then tvLanguageName, and throws an exception naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtaren.Checks.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView languageIcon;

  @NonNull
  public final TextView languageName;

  private LanguageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView languageIcon,
      @NonNull TextView languageName) {
    this.rootView = rootView;
    this.languageIcon = languageIcon;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids carry iv and tv prefixes that the fields languageIcon and languageName drop.
      id = R.id.ivLanguageIcon;
      ImageView languageIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageIcon == null) {
        break missingId;
      }

      id = R.id.tvLanguageName;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; any other root throws ClassCastException here.
      return new LanguageItemBinding((ConstraintLayout) rootView, languageIcon, languageName);
    }
    // The message carries the resource name of the failed id, e.g. one ending in id/tvLanguageName
    // when the label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
