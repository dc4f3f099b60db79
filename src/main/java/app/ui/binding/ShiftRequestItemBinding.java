/*
 * Binds a layout with a ConstraintLayout root and seven children looked up by id. As with other
 * bind-only bindings, the caller inflates the layout and passes the root in. bind checks the
 * children in a fixed order and throws a NullPointerException naming the first missing id. It also
 * casts the root twice, once midway through and once at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class ShiftRequestItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llCurrentDay;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView receivedTimeValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvRequestDate;

  @NonNull
  public final TextView tvRequestDay;

  @NonNull
  public final ImageView viewSeparator;

  /**
   * parent is the root itself, not a looked-up child, and it is not stored in any field.
   */
  private ShiftRequestItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llCurrentDay, @NonNull TextView message,
      @NonNull ConstraintLayout parent, @NonNull TextView receivedTimeValue,
      @NonNull TextView title, @NonNull TextView tvRequestDate, @NonNull TextView tvRequestDay,
      @NonNull ImageView viewSeparator) {
    this.rootView = rootView;
    this.llCurrentDay = llCurrentDay;
    this.message = message;
    this.receivedTimeValue = receivedTimeValue;
    this.title = title;
    this.tvRequestDate = tvRequestDate;
    this.tvRequestDay = tvRequestDay;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftRequestItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error thrown below.
    int id;
    missingId: {
      id = R.id.llCurrentDay;
      LinearLayoutCompat llCurrentDay = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentDay == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // This cast runs between lookups. With a non-ConstraintLayout root, a missing llCurrentDay
      // or message still yields the NullPointerException first, but once both are found the
      // ClassCastException comes here, before receivedTimeValue is checked.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      // id is reassigned before each lookup, so a later break reports this view's id, not one of
      // the earlier ones.
      id = R.id.receivedTimeValue;
      TextView receivedTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (receivedTimeValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvRequestDate;
      TextView tvRequestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestDate == null) {
        break missingId;
      }

      id = R.id.tvRequestDay;
      TextView tvRequestDay = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestDay == null) {
        break missingId;
      }

      // viewSeparator is required as an ImageView here, so a view of another class under this id
      // throws ClassCastException on assignment.
      id = R.id.viewSeparator;
      ImageView viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // rootView and parent are the same object, passed once as the root and once as the parent
      // argument. The argument order must match the constructor's parameters.
      return new ShiftRequestItemBinding((ConstraintLayout) rootView, llCurrentDay, message, parent,
          receivedTimeValue, title, tvRequestDate, tvRequestDay, viewSeparator);
    }
    // Example: if title is missing, the block exits with id equal to R.id.title, and the message
    // ends with its package:id/title resource name. tvRequestDate, tvRequestDay and viewSeparator
    // are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
