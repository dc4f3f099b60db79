/*
 * Binds a layout whose root ConstraintLayout holds a radio button and a title label, exposed as
 * rbSelectedItem and title. Only bind is offered, so the caller supplies an inflated view. bind
 * checks the radio button first and then the title, and throws an exception naming the first one
 * not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtaren.Checks.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbSelectedItem;

  @NonNull
  public final TextView title;

  private SelectedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbSelectedItem, @NonNull TextView title) {
    this.rootView = rootView;
    this.rbSelectedItem = rbSelectedItem;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id rb_selected_item is in snake case while the field is rbSelectedItem; title uses the
      // same name for both.
      id = R.id.rb_selected_item;
      RadioButton rbSelectedItem = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectedItem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; any other root throws ClassCastException here.
      return new SelectedItemBinding((ConstraintLayout) rootView, rbSelectedItem, title);
    }
    // Reached only by a break, so the message names the one lookup that failed, e.g. id/title when
    // the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
