/*
 * Binds one user request to a list row: the header shows type, date and status colour, and a
 * collapsible extra section shows looked-up time, task, location, time item and status values,
 * start and end times, and comments. bind pulls each ID from the request's details model through
 * DataLookup and routes the result through bindValue, setOptionalText or setTextWithPlaceholder,
 * each of which shows or hides a title and value pair together. Many views are optional in the
 * layout, so these helpers tolerate a null view. collapse and expand animate the height of any
 * view, and the cancel icon forwards its adapter position to the ItemClickListener.
 */
package com.galtaren.checks.ui.userRequests.holder;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtaren.Checks.R;
import com.galtaren.checks.repository.local.lookup.DataLookup;
import com.galtaren.checks.repository.local.lookup.DimensionItem;
import com.galtaren.checks.repository.local.lookup.LocationItem;
import com.galtaren.checks.repository.local.lookup.StatusItem;
import com.galtaren.checks.repository.local.lookup.TaskItem;
import com.galtaren.checks.repository.local.lookup.TimeItem;
import com.galtaren.checks.repository.local.lookup.TimeValue;
import com.galtaren.checks.data.model.UserRequest.DetailsModel;
import com.galtaren.checks.data.model.UserRequest.UserRequestModel;
import com.galtaren.checks.data.model.UserRequest.UserRequestStatus;
import com.galtaren.checks.data.model.UserRequest.UserRequestType;
import com.galtaren.checks.util.DateFormatter;
import com.galtaren.checks.ui.base.listener.ItemClickListener;

public class BaseUserRequestHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.email_date)
    TextView emailDate;
    @BindView(R.id.email_type)
    TextView emailType;
    @BindView(R.id.email_times_value)
    TextView emailTimesValue;
    @BindView(R.id.email_task_value)
    TextView emailTaskValue;
    @BindView(R.id.email_location_value)
    TextView emailLocationValue;
    @BindView(R.id.email_times)
    TextView emailTimes;
    @BindView(R.id.email_task)
    TextView emailTask;
    @BindView(R.id.email_location)
    TextView emailLocation;
    @BindView(R.id.email_approved_comment)
    TextView emailApprovedComment;
    @BindView(R.id.email_user_comment)
    TextView emailUserComment;
    @BindView(R.id.registered_email)
    RelativeLayout emailStatus;
    @BindView(R.id.registered_email_extra)
    public ConstraintLayout extra;
    @BindView(R.id.typeImage)
    ImageView typeImage;
    @BindView(R.id.tv_title_roster_comment)
    TextView tvRosterComment;
    @BindView(R.id.iv_cancel_request)
    ImageView ivCancelRequest;
    @BindView(R.id.tv_roster_status)
    TextView tvRosterStatus;
    @BindView(R.id.email_timeItem_value)
    TextView emailTimeItemValue;
    @BindView(R.id.email_timeItem)
    TextView emailTimeItem;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_start_time_value)
    TextView tvStartTimeValue;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_end_time_value)
    TextView tvEndTimeValue;
    @BindView(R.id.tv_roster_status_before_edit)
    TextView tvStatusBeforeEdit;
    @BindView(R.id.tv_roster_status_value_before_edit)
    TextView tvStatusBeforeEditValue;

    protected final DateFormatter dateFormatter;
    protected final DataLookup lookups;
    /**
     * Reset to false on construction and on every bind; this class never sets it to true.
     */
    public Boolean expanded;
    /**
     * May be null, in which case cancel clicks are ignored.
     */
    private final ItemClickListener listener;

    public BaseUserRequestHolder(View itemView, DateFormatter dateFormatter, DataLookup lookups, ItemClickListener listener) {
        super(itemView);

        this.dateFormatter = dateFormatter;
        this.lookups = lookups;

        ButterKnife.bind(this, itemView);

        expanded = false;
        // Rows start collapsed.
        extra.setVisibility(View.GONE);
        this.listener = listener;
    }

    /**
     * Shrinks the view from its current measured height to zero, then hides it on the last frame.
     * Duration is one millisecond per density-independent pixel: a 300 px view at density 2.0
     * takes 150 ms, and at interpolatedTime 0.5 its height is 300 - 150 = 150 px.
     */
    public final void collapse(final View view) {
        final int currentHeight = view.getMeasuredHeight();

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame hides the view instead of leaving a zero-height view in the
                // layout.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = currentHeight - (int) (currentHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration((int) (currentHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    /**
     * Measures the content height first, then grows the view from 0 to that height with the same
     * one-millisecond-per-dp timing as collapse.
     */
    public final void expand(final View view) {
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int height = view.getMeasuredHeight();

        // Setting height 0 before making the view visible keeps the first frame from showing it at
        // full size.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height switches to WRAP_CONTENT, so later content changes
                // can still resize the view instead of it staying at the measured pixel height.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (height * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration((int) (height / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    /**
     * A null status hides the status text. A value that UserRequestStatus does not recognise gets
     * the orange background but leaves the text as it was; Approved, Undefined and Disapproved set
     * both background and label, and any other constant falls to the default branch and changes
     * neither.
     */
    protected void setStatusStyle(UserRequestModel item) {
        final Integer statusValue = item.getStatus();
        if (statusValue == null) {
            tvRosterStatus.setVisibility(View.GONE);
            return;
        }
        tvRosterStatus.setVisibility(View.VISIBLE);

        final Context context = itemView.getContext();
        final UserRequestStatus status = UserRequestStatus.fromValue(statusValue);
        if (status == null) {
            emailStatus.setBackgroundResource(R.drawable.email_item_bg_orange);
        } else {
            switch (status) {
                case Approved:
                    emailStatus.setBackgroundResource(R.drawable.email_item_bg_green);
                    tvRosterStatus.setText(String.format("%s", context.getString(R.string.status_approved)));
                    break;
                case Undefined:
                    emailStatus.setBackgroundResource(R.drawable.email_item_bg_orange);
                    tvRosterStatus.setText(String.format("%s", context.getString(R.string.status_in_progress)));
                    break;
                case Disapproved:
                    emailStatus.setBackgroundResource(R.drawable.email_item_bg_red);
                    tvRosterStatus.setText(String.format("%s", context.getString(R.string.status_disapproved)));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A null value hides the view; blank text or the literal string "null" shows the label
     * followed by the EMPTY_COMMENT text; otherwise label and value are joined by a space, so a
     * label "Comment:" with value "ok" gives "Comment: ok". A null view is skipped because the
     * layout may lack it.
     */
    protected void setTextWithPlaceholder(TextView textView, String commentValue, int stringLabelRes, Resources resources) {
        if (textView == null) {
            return;
        }

        if (commentValue == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (commentValue.trim().isEmpty() || commentValue.equals("null")) {
                textView.setText(String.format("%s %s", resources.getString(stringLabelRes), resources.getString(R.string.EMPTY_COMMENT)));
            } else {
                textView.setText(String.format("%s %s", resources.getString(stringLabelRes), commentValue));
            }
        }
    }

    /**
     * Shows title and value only when visible is true and the text is non-empty; otherwise both
     * are hidden. A null title is allowed, while a null value view turns the call into a no-op.
     */
    protected void setOptionalText(View title, TextView value, String valueText, boolean visible) {
        if (value == null) {
            return;
        }
        int visibility;
        if (visible && !TextUtils.isEmpty(valueText)) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        if (title != null) {
            title.setVisibility(visibility);
        }
        value.setVisibility(visibility);
        // Text is only updated when the value is shown
        if (visibility == View.VISIBLE) {
            value.setText(valueText);
        }
    }

    /**
     * A null lookup result hides title and value and clears the text; otherwise the item formats
     * its own display text with the view's resources.
     */
    protected void bindValue(View title, TextView target, DimensionItem item) {
        if (target == null) {
            return;
        }

        boolean isNull = item == null;

        String text = isNull ? null : item.getDisplayText(target.getResources());
        int visibility = isNull ? View.GONE : View.VISIBLE;
        if (title != null) {
            title.setVisibility(visibility);
        }
        target.setVisibility(visibility);
        target.setText(text);
    }

    /**
     * Sets every section on each call because holders are recycled, hiding any title and value
     * pair that has no data for this item. The details model is dereferenced straight away, so it
     * must not be null here.
     */
    public void bind(UserRequestModel item) {
        Resources res = itemView.getResources();
        DetailsModel detailsModel = item.getDetailsModel();
        final Integer typeValue = item.getType();
        UserRequestType type = UserRequestType.fromValue(typeValue);
        // An unrecognised type value leaves the type text unchanged.
        if (type != null) {
            emailType.setText(type.getName(res));
        }
        emailDate.setText(dateFormatter.format(detailsModel.getDate(), R.string.Day_Format_DD));
        day.setText(dateFormatter.format(detailsModel.getDate(), R.string.Date_Format_FULL_DAY));

        // These three value views are optional in the layout, so the lookup is skipped when the
        // view is absent.
        if (emailTimesValue != null) {
            TimeValue timeValue = lookups.getTime(detailsModel.getTimeID());
            bindValue(emailTimes, emailTimesValue, timeValue);
        }

        if (emailTaskValue != null) {
            TaskItem taskValue = lookups.getTask(detailsModel.getTaskID());
            bindValue(emailTask, emailTaskValue, taskValue);
        }

        if (emailLocationValue != null) {
            LocationItem locationValue = lookups.getLocation(detailsModel.getLocationID());
            bindValue(emailLocation, emailLocationValue, locationValue);
        }

        String detailsRosterComment = detailsModel.getRosterComment();
        TimeItem timeItem = lookups.getTimeItem(detailsModel.getTimeItemId());
        // Bound without a null check because bindValue itself ignores a missing target view.
        bindValue(emailTimeItem, emailTimeItemValue, timeItem);

        // Start and end appear only when the details mark time slots visible and the formatted
        // string is non-empty.
        boolean slotsVisible = detailsModel.isTimeSlotVisible();
        String startTime = dateFormatter.format(detailsModel.getStartDate(), R.string.Date_Time_Year_Format);
        String endTime = dateFormatter.format(detailsModel.getEndDate(), R.string.Date_Time_Year_Format);

        setOptionalText(tvStartTime, tvStartTimeValue, startTime, slotsVisible);
        setOptionalText(tvEndTime, tvEndTimeValue, endTime, slotsVisible);

        StatusItem status = lookups.getStatus(detailsModel.getStatusId());
        bindValue(tvStatusBeforeEdit, tvStatusBeforeEditValue, status);

        setTextWithPlaceholder(emailApprovedComment, item.getApprovedComment(), R.string.title_planner_comment, res);
        setTextWithPlaceholder(emailUserComment, item.getComment(), R.string.hint_comment_for_planner, res);
        setTextWithPlaceholder(tvRosterComment, detailsRosterComment, R.string.title_comment, res);

        // Only type values 5, 2 and 3 set an icon; any other value keeps whatever image the view
        // already had.
        if (typeValue != null) {
            switch (typeValue) {
                case 5:
                    typeImage.setImageDrawable(ResourcesCompat.getDrawable(res, R.drawable.ic_action_user, null));
                    break;
                case 2:
                    typeImage.setImageDrawable(ResourcesCompat.getDrawable(res, R.drawable.ic_action_cancel, null));
                    break;
                case 3:
                    typeImage.setImageDrawable(ResourcesCompat.getDrawable(res, R.drawable.ic_action_availabilityadd, null));
                    break;
            }
        }

        setStatusStyle(item);

        // Each rebind collapses the row, so a recycled holder does not carry over the previous
        // item's expanded section.
        expanded = false;
        extra.setVisibility(View.GONE);

        // Display cancel status request icon
        UserRequestStatus userRequestStatus = UserRequestStatus.fromValue(item.getStatus());
        // Cancelling is offered only while the status is Undefined, which setStatusStyle labels as
        // in progress; any other result hides the icon.
        if (userRequestStatus == UserRequestStatus.Undefined) {
            ivCancelRequest.setVisibility(View.VISIBLE);
        } else {
            ivCancelRequest.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void onCancelRequestClick() {
        // NO_POSITION occurs when the row has been removed or the adapter is mid-update; such
        // clicks are dropped rather than reporting a stale index.
        final int position = getAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onCancelRequest(position);
        }
    }
}
