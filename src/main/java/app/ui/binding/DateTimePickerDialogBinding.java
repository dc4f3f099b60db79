/*
 * Binds the date-time picker dialog. inflate builds R.layout.dialog_fragment_date_time_picker and
 * passes its root to bind, which resolves thirteen required children in a fixed order and stops at
 * the first one that is absent. Eleven of them become public fields for wiring the buttons, the
 * month navigation icons, the two calendar grids and the date and time labels. The binding holds
 * nothing but these view references, and it can only be created through the two static methods.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class DateTimePickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final GridView calendarDaysGrid;

  @NonNull
  public final GridView calendarGrid;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPrevMonth;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final View viewSeparator;

  /**
   * calendarSwitcher and imageView are accepted but kept in no field. bind still requires both ids
   * to be present in the layout.
   */
  private DateTimePickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmit, @NonNull GridView calendarDaysGrid,
      @NonNull GridView calendarGrid, @NonNull ViewSwitcher calendarSwitcher,
      @NonNull ImageView imageView, @NonNull ImageView ivNextMonth, @NonNull ImageView ivPrevMonth,
      @NonNull TextView tvEndDate, @NonNull TextView tvMonth, @NonNull TextView tvStartDate,
      @NonNull TextView tvTimeTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.calendarDaysGrid = calendarDaysGrid;
    this.calendarGrid = calendarGrid;
    this.ivNextMonth = ivNextMonth;
    this.ivPrevMonth = ivPrevMonth;
    this.tvEndDate = tvEndDate;
    this.tvMonth = tvMonth;
    this.tvStartDate = tvStartDate;
    this.tvTimeTitle = tvTimeTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while parent still supplies layout params. If
    // attachToParent is true and parent is null, the call throws at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimePickerDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.calendar_days_grid;
      GridView calendarDaysGrid = ViewBindings.findChildViewById(rootView, id);
      if (calendarDaysGrid == null) {
        break missingId;
      }

      id = R.id.calendar_grid;
      GridView calendarGrid = ViewBindings.findChildViewById(rootView, id);
      if (calendarGrid == null) {
        break missingId;
      }

      // The ViewSwitcher must exist even though the binding exposes no field for it. Removing it
      // from the layout makes every bind call throw.
      id = R.id.calendar_switcher;
      ViewSwitcher calendarSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (calendarSwitcher == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivNextMonth;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.ivPrevMonth;
      ImageView ivPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevMonth == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // viewSeparator is read as a plain View, so any view class may carry this id. The TextView
      // and ImageView lookups instead throw ClassCastException if the view is of the wrong class.
      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type, so swapping
      // tvStartDate and tvEndDate would still compile but would silently mislabel the fields.
      return new DateTimePickerDialogBinding((ConstraintLayout) rootView, btnCancel, btnSubmit,
          calendarDaysGrid, calendarGrid, calendarSwitcher, imageView, ivNextMonth, ivPrevMonth,
          tvEndDate, tvMonth, tvStartDate, tvTimeTitle, viewSeparator);
    }
    // Reached only through a break, because the block's last statement returns. id then names the
    // first child, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
