/*
 * Looks up the holder's views by id, assigns them to its fields, and clears them all again in
 * unbind. Required lookups throw if the id is missing or the view has another type, while optional
 * lookups return null instead, which is why the holder checks those fields before use. The cancel
 * icon gets a click listener that calls onCancelRequestClick, and that view is kept so unbind can
 * detach the listener.
 */
package com.galtaren.checks.ui.userRequests.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.Checks.R;

public class BaseUserRequestHolder_ViewBinding implements Unbinder {
  private BaseUserRequestHolder target;

  private View cancelView;

  public BaseUserRequestHolder_ViewBinding(final BaseUserRequestHolder target, View source) {
    this.target = target;

    // Date, day, type, status container, extra section, type image, cancel icon and status text
    // are required, so every layout used with this holder must contain them.
    target.emailDate = Utils.findRequiredViewAsType(source, R.id.email_date, "field 'emailDate'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.emailType = Utils.findRequiredViewAsType(source, R.id.email_type, "field 'emailType'", TextView.class);
    // Optional lookups: a layout may omit these views, leaving the fields null.
    target.emailTimesValue = Utils.findOptionalViewAsType(source, R.id.email_times_value, "field 'emailTimesValue'", TextView.class);
    target.emailTaskValue = Utils.findOptionalViewAsType(source, R.id.email_task_value, "field 'emailTaskValue'", TextView.class);
    target.emailLocationValue = Utils.findOptionalViewAsType(source, R.id.email_location_value, "field 'emailLocationValue'", TextView.class);
    target.emailTimes = Utils.findOptionalViewAsType(source, R.id.email_times, "field 'emailTimes'", TextView.class);
    target.emailTask = Utils.findOptionalViewAsType(source, R.id.email_task, "field 'emailTask'", TextView.class);
    target.emailLocation = Utils.findOptionalViewAsType(source, R.id.email_location, "field 'emailLocation'", TextView.class);
    target.emailApprovedComment = Utils.findOptionalViewAsType(source, R.id.email_approved_comment, "field 'emailApprovedComment'", TextView.class);
    target.emailUserComment = Utils.findOptionalViewAsType(source, R.id.email_user_comment, "field 'emailUserComment'", TextView.class);
    target.emailStatus = Utils.findRequiredViewAsType(source, R.id.registered_email, "field 'emailStatus'", RelativeLayout.class);
    target.extra = Utils.findRequiredViewAsType(source, R.id.registered_email_extra, "field 'extra'", ConstraintLayout.class);
    target.typeImage = Utils.findRequiredViewAsType(source, R.id.typeImage, "field 'typeImage'", ImageView.class);
    target.tvRosterComment = Utils.findOptionalViewAsType(source, R.id.tv_title_roster_comment, "field 'tvRosterComment'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel_request, "field 'ivCancelRequest' and method 'onCancelRequestClick'");
    target.ivCancelRequest = Utils.castView(view, R.id.iv_cancel_request, "field 'ivCancelRequest'", ImageView.class);
    // Kept so unbind can remove the click listener from this exact view after the target fields
    // are nulled.
    cancelView = view;
    // Debounces rapid repeated taps, so a quick double tap yields one onCancelRequestClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelRequestClick();
      }
    });
    target.tvRosterStatus = Utils.findRequiredViewAsType(source, R.id.tv_roster_status, "field 'tvRosterStatus'", TextView.class);
    target.emailTimeItemValue = Utils.findOptionalViewAsType(source, R.id.email_timeItem_value, "field 'emailTimeItemValue'", TextView.class);
    target.emailTimeItem = Utils.findOptionalViewAsType(source, R.id.email_timeItem, "field 'emailTimeItem'", TextView.class);
    target.tvStartTime = Utils.findOptionalViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStartTimeValue = Utils.findOptionalViewAsType(source, R.id.tv_start_time_value, "field 'tvStartTimeValue'", TextView.class);
    target.tvEndTime = Utils.findOptionalViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvEndTimeValue = Utils.findOptionalViewAsType(source, R.id.tv_end_time_value, "field 'tvEndTimeValue'", TextView.class);
    target.tvStatusBeforeEdit = Utils.findOptionalViewAsType(source, R.id.tv_roster_status_before_edit, "field 'tvStatusBeforeEdit'", TextView.class);
    target.tvStatusBeforeEditValue = Utils.findOptionalViewAsType(source, R.id.tv_roster_status_value_before_edit, "field 'tvStatusBeforeEditValue'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseUserRequestHolder target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailDate = null;
    target.day = null;
    target.emailType = null;
    target.emailTimesValue = null;
    target.emailTaskValue = null;
    target.emailLocationValue = null;
    target.emailTimes = null;
    target.emailTask = null;
    target.emailLocation = null;
    target.emailApprovedComment = null;
    target.emailUserComment = null;
    target.emailStatus = null;
    target.extra = null;
    target.typeImage = null;
    target.tvRosterComment = null;
    target.ivCancelRequest = null;
    target.tvRosterStatus = null;
    target.emailTimeItemValue = null;
    target.emailTimeItem = null;
    target.tvStartTime = null;
    target.tvStartTimeValue = null;
    target.tvEndTime = null;
    target.tvEndTimeValue = null;
    target.tvStatusBeforeEdit = null;
    target.tvStatusBeforeEditValue = null;

    // Removing the listener stops the view from holding the anonymous class that references the
    // holder.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
