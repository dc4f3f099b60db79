/*
 * Binds a layout whose root ConstraintLayout holds a timeslot title label and a value label. Only
 * bind is offered, so the caller supplies the inflated view. bind checks tvTimeslotTitle and then
 * tvTimeslotValue, and throws an exception naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtaren.Checks.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimeslotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timeslotTitle;

  @NonNull
  public final TextView timeslotValue;

  private TimeslotBinding(@NonNull ConstraintLayout rootView, @NonNull TextView timeslotTitle,
      @NonNull TextView timeslotValue) {
    this.rootView = rootView;
    this.timeslotTitle = timeslotTitle;
    this.timeslotValue = timeslotValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This order decides which id is reported when both are missing: the title id comes first.
      id = R.id.tvTimeslotTitle;
      TextView timeslotTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeslotTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeslotValue;
      TextView timeslotValue = ViewBindings.findChildViewById(rootView, id);
      if (timeslotValue == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; any other root throws ClassCastException here.
      return new TimeslotBinding((ConstraintLayout) rootView, timeslotTitle, timeslotValue);
    }
    // Converts the failing id to its resource name. For example, a missing value label gives a
    // message ending in id/tvTimeslotValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
