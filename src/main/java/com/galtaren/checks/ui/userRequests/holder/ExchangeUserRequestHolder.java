/*
 * Shows an exchange-type user request in a list row: the base holder binds the common fields, then
 * this class fills the exchange-specific rows from the request's details. Ids in the details are
 * turned into display items through the lookup tables. Dates are rendered through the date
 * formatter with patterns held in string resources. Yes/no text and label visibility are chosen
 * from flags and text in the details. Field views are assigned by ButterKnife from the matching
 * generated binding when the constructor runs, so they are in place before bind is first called.
 */
package com.galtaren.checks.ui.userRequests.holder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtaren.Checks.R;
import com.galtaren.checks.domain.lookup.model.DataLookup;
import com.galtaren.checks.domain.lookup.model.LocationItem;
import com.galtaren.checks.domain.lookup.model.StatusItem;
import com.galtaren.checks.domain.lookup.model.TaskItem;
import com.galtaren.checks.domain.lookup.model.TimeValue;
import com.galtaren.checks.data.model.UserRequest.ExchangeDetailsModel;
import com.galtaren.checks.data.model.UserRequest.UserRequestModel;
import com.galtaren.checks.util.DateFormatter;
import com.galtaren.checks.ui.base.adapter.ItemClickListener;

public class ExchangeUserRequestHolder extends BaseUserRequestHolder {

  @BindView(R.id.email_new_date_value) TextView emailNewDateValue;
  @BindView(R.id.email_new_task_value) TextView emailNewTaskValue;
  @BindView(R.id.email_new_times_value) TextView emailNewTimesValue;
  @BindView(R.id.email_new_location_value) TextView emailNewLocationValue;
  @BindView(R.id.tv_receiver_person) TextView tvReceiverPersonTitle;
  @BindView(R.id.tv_receiver_person_value) TextView tvReceiverPerson;
  @BindView(R.id.tv_exchange_sender_value) TextView emailExchangeSenderValue;
  @BindView(R.id.email_approved_by_user_value) TextView emailApprovedByUserValue;
  @BindView(R.id.tv_exchange_after_edit_status) TextView exchangeAfterStatusEdit;
  @BindView(R.id.tv_roster_status_value_after_edit) TextView exchangeAfterStatusEditValue;
  @BindView(R.id.tv_sender) TextView tvRequestSender;
  @BindView(R.id.email_new_times) TextView emailNewTimes;
  @BindView(R.id.email_new_task) TextView emailNewTask;
  @BindView(R.id.email_new_location) TextView emailNewLocation;
  @BindView(R.id.tv_start_time_before_edit) TextView tvStartTimeBeforeEdit;
  @BindView(R.id.tv_start_time_before_edit_value) TextView tvStartTimeBeforeEditValue;
  @BindView(R.id.tv_end_time_before_edit) TextView tvEndTimeBeforeEdit;
  @BindView(R.id.tv_end_time_before_edit_value) TextView tvEndTimeBeforeEditValue;
  @BindView(R.id.tv_roster_comment_after_edit) TextView tvRosterCommentAfterEdit;
  @BindView(R.id.typeImage) ImageView ivTypeImage;

  public ExchangeUserRequestHolder(View itemView, DateFormatter dateFormatter, DataLookup lookups, ItemClickListener itemClickListener) {
    super(itemView, dateFormatter, lookups, itemClickListener);
    // Fills the annotated fields from itemView through the generated binding class for this
    // holder; the super constructor runs first, so these fields are still null during it.
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bind(UserRequestModel model) {
    // Common fields are filled by the base first; the rest of this method writes only to views
    // declared here or to inherited ones such as the after-edit time rows.
    super.bind(model);
    ivTypeImage.setImageResource(getIconRes());
    Resources resources = itemView.getResources();
    // The cast assumes the row was created for an exchange request; any other details type makes
    // it throw ClassCastException.
    ExchangeDetailsModel exchangeDetailsModel = (ExchangeDetailsModel) model.getDetailsModel();
    emailNewDateValue.setText(dateFormatter.format(exchangeDetailsModel.getDate2(), R.string.Date_Format));

    // Each id is resolved through the lookup tables and handed, with its label and value views, to
    // bindValue, which decides how the item is shown.
    TimeValue timeValue = lookups.findTime(exchangeDetailsModel.getTime2ID());
    bindValue(emailNewTimes, emailNewTimesValue, timeValue);

    TaskItem taskItem = lookups.findTask(exchangeDetailsModel.getTask2ID());
    bindValue(emailNewTask, emailNewTaskValue, taskItem);

    LocationItem locationItem = lookups.findLocation(exchangeDetailsModel.getLocation2ID());
    bindValue(emailNewLocation, emailNewLocationValue, locationItem);

    tvReceiverPerson.setText(exchangeDetailsModel.getPerson2());
    tvReceiverPersonTitle.setText(getTitleRes());

    StatusItem statusItem = lookups.findStatus(exchangeDetailsModel.getStatus2Id());
    bindValue(exchangeAfterStatusEdit, exchangeAfterStatusEditValue, statusItem);

    // One flag governs all four time rows, both before and after the edit.
    boolean isTimeSlotVisible = exchangeDetailsModel.isTimeSlotVisible();

    String startDateTimeBeforeEdit = dateFormatter.format(exchangeDetailsModel.getStartDate(), R.string.Date_Time_Year_Format);
    String endDateTimeBeforeEdit = dateFormatter.format(exchangeDetailsModel.getEndDate(), R.string.Date_Time_Year_Format);
    setOptionalText(tvStartTimeBeforeEdit, tvStartTimeBeforeEditValue, startDateTimeBeforeEdit, isTimeSlotVisible);
    setOptionalText(tvEndTimeBeforeEdit, tvEndTimeBeforeEditValue, endDateTimeBeforeEdit, isTimeSlotVisible);

    setTextWithPlaceholder(tvRosterCommentAfterEdit, exchangeDetailsModel.getCommentAfterEdit(), R.string.title_comment, resources);

    String startDateTimeAfterEdit = dateFormatter.format(exchangeDetailsModel.getStartAfterEdit(), R.string.Date_Time_Year_Format);
    String endDateTimeAfterEdit = dateFormatter.format(exchangeDetailsModel.getEndAfterEdit(), R.string.Date_Time_Year_Format);
    // The after-edit times go into the inherited time views, while the before-edit times above use
    // this class's own rows.
    setOptionalText(tvStartTime, tvStartTimeValue, startDateTimeAfterEdit, isTimeSlotVisible);
    setOptionalText(tvEndTime, tvEndTimeValue, endDateTimeAfterEdit, isTimeSlotVisible);

    String sender = exchangeDetailsModel.getPerson1();
    emailExchangeSenderValue.setText(sender);
    // TextUtils.isEmpty is true for null as well as for a zero-length string, so the sender label
    // is hidden in both cases; the value view still receives the text, null included.
    if (TextUtils.isEmpty(sender)){
      tvRequestSender.setVisibility(View.GONE);
    } else {
      tvRequestSender.setVisibility(View.VISIBLE);
    }

    // Approval by the other person is shown as the localized yes or no string rather than as a
    // boolean.
    if (exchangeDetailsModel.isPersonAgreed()){
      emailApprovedByUserValue.setText(resources.getString(R.string.yes));
    } else {
      emailApprovedByUserValue.setText(resources.getString(R.string.no));
    }

    // Status styling runs last, after all text in the row has been set.
    setStatusStyle(model);
  }

  @Override
  protected int getTitleRes() {
    return R.string.title_exchange_with;
  }

  /**
   * Icon set on the type image at the start of bind.
   */
  @Override protected int getIconRes() {
    return R.drawable.ic_action_replace;
  }
}
