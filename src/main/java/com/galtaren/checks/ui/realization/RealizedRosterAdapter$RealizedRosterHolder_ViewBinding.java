/*
 * Connects each view field of a RealizedRosterHolder to its widget in the row layout and later
 * clears those references. The constructor looks up every widget by resource ID under the given
 * root view, checks its type and assigns it to the holder's package-visible field. unbind() sets
 * the same fields back to null and can only succeed once per binding. The holder's constructor
 * triggers this class, so its fields are filled before the adapter reads them in onBindViewHolder.
 */
package com.galtaren.checks.ui.realization;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtaren.Checks.R;

public class RealizedRosterAdapter$RealizedRosterHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is set to null by unbind(), which is how a second
   * unbind() call is detected.
   */
  private RealizedRosterAdapter.RealizedRosterHolder target;

  /**
   * Looks up each widget under source and assigns it to the target; the description string passed
   * with each lookup names the field, for use in the error raised when the view is missing.
   */
  public RealizedRosterAdapter$RealizedRosterHolder_ViewBinding(
      RealizedRosterAdapter.RealizedRosterHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception instead of leaving a null field when the ID is absent
    // from source or the view has a different class, so a layout missing any of these twenty
    // widgets fails here rather than later in binding.
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
    target.mPlannedDate = Utils.findRequiredViewAsType(source, R.id.PlannedValue, "field 'mPlannedDate'", TextView.class);
    target.mPlannerDate = Utils.findRequiredViewAsType(source, R.id.PlannerValue, "field 'mPlannerDate'", TextView.class);
    target.mUserDate = Utils.findRequiredViewAsType(source, R.id.UserValue, "field 'mUserDate'", TextView.class);
    target.mClockDate = Utils.findRequiredViewAsType(source, R.id.ClockValue, "field 'mClockDate'", TextView.class);
    target.mEditUserBtn = Utils.findRequiredViewAsType(source, R.id.realized_edit_btn, "field 'mEditUserBtn'", ImageButton.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.realized_delete_btn, "field 'mDeleteBtn'", ImageButton.class);
    target.mUserComment = Utils.findRequiredViewAsType(source, R.id.realized_user_comment, "field 'mUserComment'", TextView.class);
    target.mPlannerComment = Utils.findRequiredViewAsType(source, R.id.realized_planner_comment, "field 'mPlannerComment'", TextView.class);
    target.mPlannedInfoBtn = Utils.findRequiredViewAsType(source, R.id.realized_planned_info, "field 'mPlannedInfoBtn'", ImageButton.class);
    target.mPlannerInfoBtn = Utils.findRequiredViewAsType(source, R.id.realized_planner_info, "field 'mPlannerInfoBtn'", ImageButton.class);
    target.mClockInfoBtn = Utils.findRequiredViewAsType(source, R.id.realized_Clock_info, "field 'mClockInfoBtn'", ImageButton.class);
    target.mUserInfoBtn = Utils.findRequiredViewAsType(source, R.id.realized_User_info, "field 'mUserInfoBtn'", ImageButton.class);
    // The approval-status field is the row's RelativeLayout root area, whose background the
    // adapter switches between the red and green item drawables.
    target.mApproveStatus = Utils.findRequiredViewAsType(source, R.id.realized_unit, "field 'mApproveStatus'", RelativeLayout.class);
    target.mPlannedRow = Utils.findRequiredViewAsType(source, R.id.plannedRow, "field 'mPlannedRow'", TableRow.class);
    target.mPlannerRow = Utils.findRequiredViewAsType(source, R.id.plannerRow, "field 'mPlannerRow'", TableRow.class);
    target.mUserRow = Utils.findRequiredViewAsType(source, R.id.userRow, "field 'mUserRow'", TableRow.class);
    target.mClockRow = Utils.findRequiredViewAsType(source, R.id.clockRow, "field 'mClockRow'", TableRow.class);
    target.mSeenButton = Utils.findRequiredViewAsType(source, R.id.realized_seen_btn, "field 'mSeenButton'", Button.class);
  }

  @Override
  public void unbind() {
    RealizedRosterAdapter.RealizedRosterHolder target = this.target;
    // The target is cleared before the fields are nulled, so a repeated call throws here instead
    // of touching a holder that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.mDay = null;
    target.mPlannedDate = null;
    target.mPlannerDate = null;
    target.mUserDate = null;
    target.mClockDate = null;
    target.mEditUserBtn = null;
    target.mDeleteBtn = null;
    target.mUserComment = null;
    target.mPlannerComment = null;
    target.mPlannedInfoBtn = null;
    target.mPlannerInfoBtn = null;
    target.mClockInfoBtn = null;
    target.mUserInfoBtn = null;
    target.mApproveStatus = null;
    target.mPlannedRow = null;
    target.mPlannerRow = null;
    target.mUserRow = null;
    target.mClockRow = null;
    target.mSeenButton = null;
  }
}
