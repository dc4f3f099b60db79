/*
 * Extends the base row for edit requests: after the base binding it casts the details to
 * EditRosterDetailsModel and shows original and new values side by side, covering time ranges, new
 * date, time, time item, task, location, status and comment. The constructor's second
 * ButterKnife.bind fills the fields this class declares, including three it re-declares with the
 * base's ids, so inside this class emailTimes, emailTimeItem and emailTimeItemValue refer to its
 * own copies. Because super.bind runs first, any view written by both ends up with the
 * edit-specific value, and the status style and collapsed state are applied again at the end.
 */
package com.galtaren.checks.ui.userRequests.holder;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtaren.Checks.R;
import com.galtaren.checks.repository.local.lookup.DataLookup;
import com.galtaren.checks.repository.local.lookup.LocationItem;
import com.galtaren.checks.repository.local.lookup.StatusItem;
import com.galtaren.checks.repository.local.lookup.TaskItem;
import com.galtaren.checks.repository.local.lookup.TimeItem;
import com.galtaren.checks.repository.local.lookup.TimeValue;
import com.galtaren.checks.data.model.UserRequest.EditRosterDetailsModel;
import com.galtaren.checks.data.model.UserRequest.UserRequestModel;
import com.galtaren.checks.util.DateFormatter;
import com.galtaren.checks.ui.base.listener.ItemClickListener;

import java.util.Date;

public class EditUserRequestHolder extends BaseUserRequestHolder {

    private static final String TAG = "EditUserRequestHolder";

    @BindView(R.id.email_new_times_value)
    TextView emailNewTimesValue;
    @BindView(R.id.email_new_task_value)
    TextView emailNewTaskValue;
    @BindView(R.id.email_new_location)
    TextView emailNewLocationValue;
    @BindView(R.id.email_new_date_value)
    TextView emailNewDateValue;
    @BindView(R.id.email_new_location_value)
    TextView emailNewLocation;
    @BindView(R.id.email_new_task)
    TextView emailNewTask;
    @BindView(R.id.email_times)
    TextView emailTimes;
    @BindView(R.id.email_timeItem)
    TextView emailTimeItem;
    @BindView(R.id.email_timeItem_value)
    TextView emailTimeItemValue;
    @BindView(R.id.email_new_timeItem)
    TextView emailNewTimeItem;
    @BindView(R.id.email_new_timeItem_value)
    TextView emailNewTimeItemValue;
    @BindView(R.id.tv_time_after_edit)
    TextView tvTimeAfterEdit;
    @BindView(R.id.tv_time_before_edit)
    TextView tvTimeBeforeEdit;
    @BindView(R.id.tv_time_after_edit_value)
    TextView tvTimeAfterEditValue;
    @BindView(R.id.tv_time_before_edit_value)
    TextView tvTimeBeforeEditValue;
    @BindView(R.id.tv_roster_status_after_edit)
    TextView tvStatusAfterEdit;
    @BindView(R.id.tv_roster_status_value_after_edit)
    TextView tvStatusAfterEditValue;
    @BindView(R.id.tv_comment_before_edit)
    TextView tvCommentBeforeEdit;

    public EditUserRequestHolder(View itemView, DateFormatter dateFormatter, DataLookup lookups, ItemClickListener listener) {
        super(itemView, dateFormatter, lookups, listener);

        // Binds this class's own annotated fields after the base constructor has bound the
        // inherited ones.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(UserRequestModel item) {
        super.bind(item);
        final Resources resources = itemView.getResources();
        // Rows given to this holder must carry an EditRosterDetailsModel, or this cast throws
        // ClassCastException.
        final EditRosterDetailsModel details = (EditRosterDetailsModel) item.getDetailsModel();
        if (details == null) {
            Log.d(TAG, "setupItem EditUserRequestHolder: skipping details initialization. Details model is null");
            return;
        }
        Date originalStartDate = details.getOriginalStartDate();
        Date originalEndDate = details.getOriginalEndDate();
        // The start date doubles as the day passed to formatTimeRange, for both the original and
        // the new range.
        Date originalDate = originalStartDate;
        String originalTimeStr = dateFormatter.formatTimeRange(originalStartDate, originalEndDate, originalDate);

        boolean slotsVisible = details.isTimeSlotVisible();

        Date newStartDate = details.getNewStartDate();
        Date newEndDate = details.getNewEndDate();
        Date newDate = newStartDate;
        String newDateStr = dateFormatter.format(newDate, R.string.Date_Format);
        String newTimesStr = dateFormatter.formatTimeRange(newStartDate, newEndDate, newDate);

        // These strings follow the same slot rule as the base start and end times: shown only when
        // slots are visible and the string is non-empty.
        setOptionalText(null, emailTimesValue, originalTimeStr, slotsVisible);
        setOptionalText(null, emailNewDateValue, newDateStr, slotsVisible);
        setOptionalText(null, emailNewTimesValue, newTimesStr, slotsVisible);
        // Repeats the original-time binding with its title, so the title is shown or hidden
        // together with the value.
        setOptionalText(emailTimes, emailTimesValue, originalTimeStr, slotsVisible);
        TimeValue time = lookups.getTime(details.getTimeID());
        TimeValue newTime = lookups.getTime(details.getNewTimeID());
        // Before-edit and after-edit time lookups; a missing value hides that pair.
        bindValue(tvTimeBeforeEdit, tvTimeBeforeEditValue, time);
        bindValue(tvTimeAfterEdit, tvTimeAfterEditValue, newTime);


        TimeItem timeItem = lookups.getTimeItem(details.getOriginalTimeItemID());
        bindValue(emailTimeItem, emailTimeItemValue, timeItem);
        TaskItem taskValue = lookups.getTask(details.getNewTaskID());
        bindValue(emailNewTask, emailNewTaskValue, taskValue);
        LocationItem locationValue = lookups.getLocation(details.getNewLocationID());
        bindValue(emailNewLocationValue, emailNewLocation, locationValue);

        TimeItem newTimeItem = lookups.getTimeItem(details.getNewTimeItemID());
        bindValue(emailNewTimeItem, emailNewTimeItemValue, newTimeItem);

        StatusItem status = lookups.getStatus(details.getNewStatusId());
        // Pairs with the before-edit status that the base bind already filled.
        bindValue(tvStatusAfterEdit, tvStatusAfterEditValue, status);
        // Applied again after all edit fields are bound; the result depends only on the request's
        // own status.
        setStatusStyle(item);

        extra.getMeasuredHeight();
        // Collapsed again after rebinding, matching the base bind.
        extra.setVisibility(View.GONE);
        // The new comment overwrites the roster comment the base bind wrote to this view, and the
        // original roster comment moves to the before-edit view.
        setTextWithPlaceholder(tvRosterComment, details.getNewComment(), R.string.title_comment, resources);
        setTextWithPlaceholder(tvCommentBeforeEdit, details.getRosterComment(), R.string.title_comment, resources);
    }
}
