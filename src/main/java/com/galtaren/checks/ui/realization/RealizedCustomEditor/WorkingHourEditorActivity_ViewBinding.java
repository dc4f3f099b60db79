/*
 * Connects WorkingHourEditorActivity's view fields to the views of its layout. The constructor
 * looks up each id in the given root view, casts the view and stores it in the matching activity
 * field. unbind clears those fields again and then hands over to the base binding. The quoted text
 * names the field in the error raised when a view is missing or has the wrong type.
 */
package com.galtaren.checks.ui.realization.RealizedCustomEditor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.base.BaseActivity_ViewBinding;

public class WorkingHourEditorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkingHourEditorActivity target;

  public WorkingHourEditorActivity_ViewBinding(WorkingHourEditorActivity target, View source) {
    super(target, source);

    // The target is kept so that unbind knows which activity's fields to clear.
    this.target = target;

    // Each lookup throws rather than returning null, so every field below is non-null once the
    // constructor returns.
    target.taskSpinner = Utils.findRequiredViewAsType(source, R.id.TaskValueSpinner, "field 'taskSpinner'", Spinner.class);
    target.timeSpinner = Utils.findRequiredViewAsType(source, R.id.TimeValueSpinner, "field 'timeSpinner'", Spinner.class);
    target.locationSpinner = Utils.findRequiredViewAsType(source, R.id.LocationValueSpinner, "field 'locationSpinner'", Spinner.class);
    target.timeItemSpinner = Utils.findRequiredViewAsType(source, R.id.TimeItemValueSpinner, "field 'timeItemSpinner'", Spinner.class);
    target.remainingTimeItemSpinner = Utils.findRequiredViewAsType(source, R.id.RemainingTimeItemValueSpinner, "field 'remainingTimeItemSpinner'", Spinner.class);
    target.rvCommentItems = Utils.findRequiredViewAsType(source, R.id.rvCommentItem, "field 'rvCommentItems'", RecyclerView.class);
    target.trCommentItems = Utils.findRequiredViewAsType(source, R.id.tvCommentItem, "field 'trCommentItems'", TableRow.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.CommentValue, "field 'comment'", EditText.class);
    target.remainingTimeRow = Utils.findRequiredViewAsType(source, R.id.RemainingTimeItemRow, "field 'remainingTimeRow'", TableRow.class);
    target.startDateButton = Utils.findRequiredViewAsType(source, R.id.btnChangeStartDate, "field 'startDateButton'", Button.class);
    target.startTimeButton = Utils.findRequiredViewAsType(source, R.id.btnChangeStartTime, "field 'startTimeButton'", Button.class);
    target.endDateButton = Utils.findRequiredViewAsType(source, R.id.btnChangeEndDate, "field 'endDateButton'", Button.class);
    target.endTimeButton = Utils.findRequiredViewAsType(source, R.id.btnChangeEndTime, "field 'endTimeButton'", Button.class);
  }

  @Override
  public void unbind() {
    WorkingHourEditorActivity target = this.target;
    // A second unbind finds the target already null and throws, because the reference is cleared
    // before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskSpinner = null;
    target.timeSpinner = null;
    target.locationSpinner = null;
    target.timeItemSpinner = null;
    target.remainingTimeItemSpinner = null;
    target.rvCommentItems = null;
    target.trCommentItems = null;
    target.comment = null;
    target.remainingTimeRow = null;
    target.startDateButton = null;
    target.startTimeButton = null;
    target.endDateButton = null;
    target.endTimeButton = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
