/*
 * Wraps a row that was inflated elsewhere, since there is no inflate method here, and exposes its
 * tvTitle view under the field name dimensionTitle.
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
 * Binding for a item_selected_roster_dimension row: its title text (tvTitle), which is required.
 */
public final class ItemSelectedCalroVioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dimensionTitle;

  private ItemSelectedCalroVioBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dimensionTitle) {
    this.rootView = rootView;
    this.dimensionTitle = dimensionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedCalroVioBinding bind(@NonNull View rootView) {
    // A row that lacks this view ends binding with a NullPointerException naming tvTitle's
    // resource.
    TextView dimensionTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (dimensionTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvTitle)));
    }
    // The row root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ItemSelectedCalroVioBinding((ConstraintLayout) rootView, dimensionTitle);
  }
}
