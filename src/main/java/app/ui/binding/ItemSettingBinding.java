/*
 * Binds an existing settings row to its title view; there is no inflate method, so rows are
 * inflated elsewhere and passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

/**
 * Binding for a settings list row (item_setting): the title, which also carries the row's icon.
 */
public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView settingTitle;

  private ItemSettingBinding(@NonNull View rootView, @NonNull TextView settingTitle) {
    this.rootView = rootView;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    TextView settingTitle = ViewBindings.findChildViewById(rootView, R.id.tvSettingTitle);
    if (settingTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvSettingTitle)));
    }
    // The root is kept as a plain View with no cast, so any layout type can be the row root; only
    // tvSettingTitle must exist.
    return new ItemSettingBinding(rootView, settingTitle);
  }
}
