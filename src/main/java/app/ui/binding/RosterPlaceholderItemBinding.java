/*
 * Binds a placeholder row that was inflated elsewhere, since no inflate method exists here, and
 * exposes its tvTitle view as titleText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

/**
 * Binding for a item_roster_placeholder row: its title text (tvTitle), which is required.
 */
public final class RosterPlaceholderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  private RosterPlaceholderItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterPlaceholderItemBinding bind(@NonNull View rootView) {
    // A missing tvTitle throws at once with its resource name, so titleText is never null after
    // bind returns.
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvTitle)));
    }
    // A root of any class other than ConstraintLayout fails this cast.
    return new RosterPlaceholderItemBinding((ConstraintLayout) rootView, titleText);
  }
}
