/*
 * Binds a layout whose root ConstraintLayout holds a date button and a title label, and exposes
 * them as dateValue and titleDate. Only bind is offered, so the caller must inflate or supply the
 * view. bind checks both ids in order and throws an exception naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtaren.Checks.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DateValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dateValue;

  @NonNull
  public final TextView titleDate;

  private DateValueBinding(@NonNull ConstraintLayout rootView, @NonNull Button dateValue,
      @NonNull TextView titleDate) {
    this.rootView = rootView;
    this.dateValue = dateValue;
    this.titleDate = titleDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids differ from the field names: btnDateValue fills dateValue and tvTitleDate fills
      // titleDate.
      id = R.id.btnDateValue;
      Button dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.tvTitleDate;
      TextView titleDate = ViewBindings.findChildViewById(rootView, id);
      if (titleDate == null) {
        break missingId;
      }

      return new DateValueBinding((ConstraintLayout) rootView, dateValue, titleDate);
    }
    // Reached only through a break, so id names whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
