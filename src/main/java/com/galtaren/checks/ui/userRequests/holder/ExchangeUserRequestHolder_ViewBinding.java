/*
 * Assigns the exchange holder's annotated view fields from an inflated row layout and clears them
 * on unbind. The base binding handles the inherited fields first, then every field declared on the
 * exchange holder is looked up by its resource id. All of these are TextViews except the type
 * icon, which is an ImageView. Unbind checks that the binding is still live, clears these fields,
 * then lets the base clear its own, so each instance supports one bind–unbind cycle.
 */
package com.galtaren.checks.ui.userRequests.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galtaren.Checks.R;

public class ExchangeUserRequestHolder_ViewBinding extends BaseUserRequestHolder_ViewBinding {
  /**
   * Non-null while the binding is live; unbind sets it to null so later calls are rejected.
   */
  private ExchangeUserRequestHolder target;

  public ExchangeUserRequestHolder_ViewBinding(ExchangeUserRequestHolder target, View source) {
    // The base binding searches the same source view for the inherited fields before these lookups
    // run.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view has
    // another type; the quoted field name identifies which field failed in that message.
    target.emailNewDateValue = Utils.findRequiredViewAsType(source, R.id.email_new_date_value, "field 'emailNewDateValue'", TextView.class);
    target.emailNewTaskValue = Utils.findRequiredViewAsType(source, R.id.email_new_task_value, "field 'emailNewTaskValue'", TextView.class);
    target.emailNewTimesValue = Utils.findRequiredViewAsType(source, R.id.email_new_times_value, "field 'emailNewTimesValue'", TextView.class);
    target.emailNewLocationValue = Utils.findRequiredViewAsType(source, R.id.email_new_location_value, "field 'emailNewLocationValue'", TextView.class);
    target.tvReceiverPersonTitle = Utils.findRequiredViewAsType(source, R.id.tv_receiver_person, "field 'tvReceiverPersonTitle'", TextView.class);
    target.tvReceiverPerson = Utils.findRequiredViewAsType(source, R.id.tv_receiver_person_value, "field 'tvReceiverPerson'", TextView.class);
    target.emailExchangeSenderValue = Utils.findRequiredViewAsType(source, R.id.tv_exchange_sender_value, "field 'emailExchangeSenderValue'", TextView.class);
    target.emailApprovedByUserValue = Utils.findRequiredViewAsType(source, R.id.email_approved_by_user_value, "field 'emailApprovedByUserValue'", TextView.class);
    target.exchangeAfterStatusEdit = Utils.findRequiredViewAsType(source, R.id.tv_exchange_after_edit_status, "field 'exchangeAfterStatusEdit'", TextView.class);
    // This id is the same one the edit holder's binding uses for its after-edit status value.
    target.exchangeAfterStatusEditValue = Utils.findRequiredViewAsType(source, R.id.tv_roster_status_value_after_edit, "field 'exchangeAfterStatusEditValue'", TextView.class);
    target.tvRequestSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvRequestSender'", TextView.class);
    target.emailNewTimes = Utils.findRequiredViewAsType(source, R.id.email_new_times, "field 'emailNewTimes'", TextView.class);
    target.emailNewTask = Utils.findRequiredViewAsType(source, R.id.email_new_task, "field 'emailNewTask'", TextView.class);
    target.emailNewLocation = Utils.findRequiredViewAsType(source, R.id.email_new_location, "field 'emailNewLocation'", TextView.class);
    target.tvStartTimeBeforeEdit = Utils.findRequiredViewAsType(source, R.id.tv_start_time_before_edit, "field 'tvStartTimeBeforeEdit'", TextView.class);
    target.tvStartTimeBeforeEditValue = Utils.findRequiredViewAsType(source, R.id.tv_start_time_before_edit_value, "field 'tvStartTimeBeforeEditValue'", TextView.class);
    target.tvEndTimeBeforeEdit = Utils.findRequiredViewAsType(source, R.id.tv_end_time_before_edit, "field 'tvEndTimeBeforeEdit'", TextView.class);
    target.tvEndTimeBeforeEditValue = Utils.findRequiredViewAsType(source, R.id.tv_end_time_before_edit_value, "field 'tvEndTimeBeforeEditValue'", TextView.class);
    target.tvRosterCommentAfterEdit = Utils.findRequiredViewAsType(source, R.id.tv_roster_comment_after_edit, "field 'tvRosterCommentAfterEdit'", TextView.class);
    // The only non-TextView lookup; the class token makes the helper cast the found view to
    // ImageView.
    target.ivTypeImage = Utils.findRequiredViewAsType(source, R.id.typeImage, "field 'ivTypeImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Takes the target into a local and nulls the member before clearing, so a second unbind hits
    // the null check and throws.
    ExchangeUserRequestHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailNewDateValue = null;
    target.emailNewTaskValue = null;
    target.emailNewTimesValue = null;
    target.emailNewLocationValue = null;
    target.tvReceiverPersonTitle = null;
    target.tvReceiverPerson = null;
    target.emailExchangeSenderValue = null;
    target.emailApprovedByUserValue = null;
    target.exchangeAfterStatusEdit = null;
    target.exchangeAfterStatusEditValue = null;
    target.tvRequestSender = null;
    target.emailNewTimes = null;
    target.emailNewTask = null;
    target.emailNewLocation = null;
    target.tvStartTimeBeforeEdit = null;
    target.tvStartTimeBeforeEditValue = null;
    target.tvEndTimeBeforeEdit = null;
    target.tvEndTimeBeforeEditValue = null;
    target.tvRosterCommentAfterEdit = null;
    target.ivTypeImage = null;

    // Base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
