/*
 * Drives the screen for adding or editing one availability entry. onCreate connects the two date
 * fields to a date picker and asks the presenter to load the allowed fields, which come back
 * through showAvailability to fill the period segments and spinners. The selected segment decides
 * which spinner groups are visible. onSubmitClick reads only the visible spinners, turns them into
 * a repeat type, content type, time range, start minute and length, and hands them to
 * presenter.saveAvailability. Picked dates go through onDateChosen to the presenter, which keeps
 * both dates and sends formatted text back through showStartDate and showEndDate.
 */
package com.galtaren.checks.ui.availability.availabilityEditor;

import app.dimensions.ItemUnit;
import app.dimensions.TimeRange;
import app.util.DateUtils;
import app.util.DatePickerFragment;

import adapters.FixedTimeSlotAdapter;
import adapters.StringArrayAdapter;

import units.TimeUnitAdapter;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentViewHolder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.galtaren.Checks.R;
import com.galtaren.checks.data.model.AvailabilityFieldsEntity;
import com.galtaren.checks.data.model.FixedTimeSlotEntity;
import com.galtaren.checks.data.remote.request.availability.ContentType;
import com.galtaren.checks.data.remote.request.availability.RepeatType;
import com.galtaren.checks.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class AvailabilityEditorActivity extends BaseActivity implements AvailabilityEditorView, DatePickerFragment.DatePickerListener {

    @BindView(R.id.startDate)
    TextView tvStartDate;
    @BindView(R.id.btnEndDate)
    TextView tvEndDate;
    @BindView(R.id.spEndTime)
    Spinner spEndTime;
    @BindView(R.id.spStartTime)
    Spinner spStartTime;
    @BindView(R.id.tv_from_date)
    TextView mTvHeaderStartDate;
    @BindView(R.id.endDate)
    TextView mTvHeaderEndDate;
    @BindView(R.id.cb_repeat)
    SwitchCompat mCbRepeatAvailability;
    @BindView(R.id.sp_repeat_period)
    Spinner mSpRepeatPeriod;
    @BindView(R.id.scPeriod)
    SegmentedControl<String> mScPeriod;
    @BindView(R.id.tvTitleTime)
    TextView mTvHeaderTime;
    @BindView(R.id.spTime)
    Spinner mSpTime;
    @BindView(R.id.spTimeslot)
    Spinner mSpTimeslot;
    @BindView(R.id.tvTitleTimeslot)
    TextView mTvHeaderTimeslot;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.ivToolbarActionRight)
    ImageView ivActionRight;
    @BindView(R.id.tvTitleEvery)
    TextView tvTitleEvery;
    @BindView(R.id.tvTitleEnds)
    TextView tvTitleEnds;

    @Inject
    AvailabilityEditorPresenter presenter;

    @Inject
    DateUtils dateTimeHelper;

    @Override
    protected int getTitleResId() {
        return R.string.title_availability;
    }

    /**
     * Returns the edit string when the extras carry an "ID" other than -1, and the add string
     * otherwise. It also sets the toolbar title to the availability title followed by that action
     * word. With no extras at all it returns the base value and leaves the toolbar title
     * untouched.
     */
    @Override
    protected int getSubtitleResId() {
        if (getIntent().getExtras() == null) {
            return super.getSubtitleResId();
        }

        int title;
        // -1 is the default when the extra is missing, so it doubles as the "new entry" marker.
        int selfServeId = getIntent().getExtras().getInt("ID", -1);
        if (selfServeId != -1) {
            title = R.string.action_edit;
        } else {
            title = R.string.action_add;
        }
        tvToolbarTitle.setText(String.format(Locale.US, "%s %s",
                getString(R.string.title_availability),
                getString(title)
        ));

        return title;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_availabilty_editor;
    }

    @Override
    protected void injectDependencies() {
        // Gives the base class the same injected presenter instance, so the base can drive it
        // through basePresenter.
        basePresenter = presenter;
    }

    @Override
    protected void initViews() {
        // Fills the @Inject fields presenter and dateTimeHelper from the app component.
        getAppComponent()
                .inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvStartDate.setOnClickListener(this::openStartDatePicker);
        tvEndDate.setOnClickListener(this::openEndDatePicker);
        // The end date starts disabled to match the unchecked repeat switch; onRepeatOptionChanged
        // turns it back on.
        tvEndDate.setEnabled(false);
        // Starts the asynchronous field load, which ends in showAvailability on success.
        presenter.loadInitialData();
        mScPeriod.addOnSegmentSelectListener(this::onPeriodSelected);
        ivActionRight.setVisibility(View.INVISIBLE);
        // Disabled for the same reason as the end date; getRepeatType also checks this enabled
        // state.
        mSpRepeatPeriod.setEnabled(false);
    }

    @Override
    protected void onStart() {
        // Attaches the view before the base onStart runs, so presenter callbacks from then on have
        // a view to call.
        presenter.attachView(this);
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onPause();
    }

    private void setupRepeatSpinner() {
        final StringArrayAdapter adapter = new StringArrayAdapter(this, R.layout.spinner_item,
                getResources().getStringArray(R.array.repeat_intervals));
        adapter.setDropDownViewResource(R.layout.spinner_item);
        mSpRepeatPeriod.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void setupTimeSpinners() {
        // Holds 49 entries: 48 half-hour labels from 0 to 1410 minutes (for example i = 3 gives 90
        // minutes) plus the closing "24:00". Both spinners share one adapter, so a given position
        // means the same time in each.
        final String[] timeRange = new String[49];

        // Half-hour steps over a whole day, closed by the end of the day
        for (int i = 0; i < 48; i++) {
            timeRange[i] = dateTimeHelper.formatDuration(i * 30);
        }
        timeRange[48] = "24:00";

        final StringArrayAdapter adapter = new StringArrayAdapter(this, R.layout.spinner_item, timeRange);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spStartTime.setAdapter(adapter);
        spEndTime.setAdapter(adapter);
    }

    /**
     * Fills the fixed-timeslot spinner with the entity's slots. onSubmitClick later reads the
     * selected slot back as a FixedTimeSlotEntity.
     */
    private void setupTimeslotSpinner(AvailabilityFieldsEntity logData) {
        final ArrayAdapter<FixedTimeSlotEntity> adapter =
                new FixedTimeSlotAdapter(this, R.layout.spinner_item, logData.getFixedTimeSlotsList());
        adapter.setDropDownViewResource(R.layout.spinner_item);
        mSpTimeslot.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills the shift spinner with the entity's time units. A selected item is only sent on submit
     * when it is a TimeRange.
     */
    private void setupTimeUnitSpinner(AvailabilityFieldsEntity logDataEntity) {
        final ArrayAdapter<ItemUnit> adapter = new TimeUnitAdapter(
                this,
                R.layout.spinner_item,
                logDataEntity.getTimeUnitList()
        );
        adapter.setDropDownViewResource(R.layout.spinner_item);
        mSpTime.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void openStartDatePicker(View v) {
        openDatePicker(presenter.getStartDate(), 1);
    }

    private void openEndDatePicker(View v) {
        openDatePicker(presenter.getEndDate(), 2);

    }

    /**
     * The picker window spans one year before to one year after now. The same Calendar is moved +1
     * year for the maximum and then -2 years for the minimum. reqType 1 means start and 2 means
     * end; the code comes back through onDateChosen to presenter.onDatePicked.
     */
    public void openDatePicker(Date defaultDate, int reqType) {
        final Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 1);
        final long maxDateMillis = maxDate.getTimeInMillis();
        maxDate.add(Calendar.YEAR, -2);
        final long minDate = maxDate.getTimeInMillis();

        DatePickerFragment datePickerFragment = DatePickerFragment.newInstanceWithLimits(
                defaultDate,
                reqType,
                minDate,
                maxDateMillis
        );
        datePickerFragment.show(getSupportFragmentManager(), "datePicker");

    }

    @OnClick(R.id.ivToolbarActionLeft)
    public void onBackClick() {
        // Back and Cancel both close with an empty intent and RESULT_CANCELED.
        finishWithResult(new Intent(), RESULT_CANCELED);
    }

    @OnClick(R.id.btnCancel)
    public void onCancelClick() {
        finishWithResult(new Intent(), RESULT_CANCELED);
    }


    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void finishWithResult(Intent intent, int result) {
        setResult(result, intent);
        finishView();
    }

    @Override
    public void onDateChosen(Date d, int reqType) {
        presenter.onDatePicked(d, reqType);
    }

    @Override
    public void showAvailability(AvailabilityFieldsEntity logDataEntity) {
        List<String> periodValues = buildPeriodLabels(logDataEntity);
        if (periodValues.isEmpty()) {
            mScPeriod.setColumnCount(0);
            return;
        }
        int columnCount = periodValues.size();
        if (columnCount == 4 /*all values*/) {
            columnCount--;
        }
        mScPeriod.setColumnCount(columnCount);
        mScPeriod.addSegments(periodValues);
        mScPeriod.setSelectedSegment(0);

        setupTimeUnitSpinner(logDataEntity);
        setupTimeslotSpinner(logDataEntity);
        setupRepeatSpinner();
        setupTimeSpinners();
    }

    /**
     * The order is whole day, shift, timeslot, fixed timeslot. These localized strings are the
     * same ones that updatePeriodVisibility and getSelectedContentType compare against.
     */
    private List<String> buildPeriodLabels(AvailabilityFieldsEntity lde) {
        final List<String> periodValues = new ArrayList<>();
        if (lde.getHasFullDay()) {
            periodValues.add(getString(R.string.title_whole_day));
        }
        if (lde.getHasTime()) {
            periodValues.add(getString(R.string.title_shift));
        }
        if (lde.getHasTimeSlot()) {
            periodValues.add(getString(R.string.title_timeslot));
        }
        if (lde.getHasFixedTimeSlot()) {
            periodValues.add(getString(R.string.title_fixed_timeslot));
        }
        return periodValues;
    }

    @OnCheckedChanged(R.id.cb_repeat)
    public void onRepeatOptionChanged(boolean isChecked) {
        tvEndDate.setEnabled(isChecked);
        tvTitleEvery.setEnabled(isChecked);
        tvTitleEnds.setEnabled(isChecked);
        mSpRepeatPeriod.setEnabled(isChecked);
        float alpha = isChecked ? 1.0f : 0.3f;
        mSpRepeatPeriod.setAlpha(alpha);
        tvEndDate.setAlpha(alpha);
    }

    private void onPeriodSelected(SegmentViewHolder<String> typeHolder) {
        updatePeriodVisibility(typeHolder.getItem());
    }

    /**
     * The timeslot mode shows the start/end time spinners through setDateVisibility. Fixed
     * timeslot shows the slot spinner, shift shows the time-unit spinner, and whole day hides all
     * three groups. A label that matches none of these leaves visibility unchanged.
     */
    private void updatePeriodVisibility(String period) {
        if (getString(R.string.title_whole_day).equals(period)) {
            setDateVisibility(View.GONE);
            setTimeVisibility(View.GONE);
            setTimeslotVisibility(View.GONE);
        } else if (getString(R.string.title_timeslot).equals(period)) {
            setDateVisibility(View.VISIBLE);
            setTimeVisibility(View.GONE);
            setTimeslotVisibility(View.GONE);
        } else if (getString(R.string.title_fixed_timeslot).equals(period)) {
            setDateVisibility(View.GONE);
            setTimeVisibility(View.GONE);
            setTimeslotVisibility(View.VISIBLE);
        } else if (getString(R.string.title_shift).equals(period)) {
            setDateVisibility(View.GONE);
            setTimeVisibility(View.VISIBLE);
            setTimeslotVisibility(View.GONE);
        }
    }

    private void setDateVisibility(int visibility) {
        mTvHeaderStartDate.setVisibility(visibility);
        mTvHeaderEndDate.setVisibility(visibility);
        spEndTime.setVisibility(visibility);
        spStartTime.setVisibility(visibility);
    }

    private void setTimeslotVisibility(int visibility) {
        mTvHeaderTimeslot.setVisibility(visibility);
        mSpTimeslot.setVisibility(visibility);
    }

    private void setTimeVisibility(int visibility) {
        mTvHeaderTime.setVisibility(visibility);
        mSpTime.setVisibility(visibility);
    }

    /**
     * A fixed slot supplies its own start minute. Otherwise, when the start spinner is visible,
     * its "hh:mm" label is parsed and the millisecond time is converted to minutes. The method
     * returns null when neither case applies.
     */
    private Long getStartTimeMinutes(Object item) {
        if (item instanceof FixedTimeSlotEntity) {
            return ((FixedTimeSlotEntity) item).getStartTimeInMin();
        } else if (spStartTime.getVisibility() == View.VISIBLE) {
            final Date start = dateTimeHelper.parseDate(spStartTime.getSelectedItem().toString(), R.string.format_hh_mm);
            return TimeUnit.MILLISECONDS.toMinutes(start.getTime());
        }
        return null;
    }

    /**
     * For a fixed slot the slot's own length is used. Otherwise the end spinner's minutes minus
     * the start minutes are used; if start minutes resolve to 90 and end to 150, the length is 60.
     * If the start is null, the raw end value is returned. The method returns null when the end
     * spinner is hidden.
     */
    private Long getTimeslotLength(Object item) {
        if (item instanceof FixedTimeSlotEntity) {
            return ((FixedTimeSlotEntity) item).getLengthInMin();
        } else if (spEndTime.getVisibility() == View.VISIBLE) {
            final Long startTime = getStartTimeMinutes(item);
            final Date end = dateTimeHelper.parseDate(spEndTime.getSelectedItem().toString(), R.string.format_hh_mm);
            long endTime = Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(end.getTime()));
            return startTime != null ? endTime - startTime : endTime;
        }
        return null;
    }

    /**
     * Position 0 maps to DAILY, 1 to WEEKLY and 2 to MONTHLY. Any other in-range position returns
     * null, which the presenter answers with an error. An unchecked switch or a disabled spinner
     * gives NONE.
     */
    private RepeatType getRepeatType() {
        if (mCbRepeatAvailability.isChecked() && mSpRepeatPeriod.isEnabled()) {
            final int selectedPosition = mSpRepeatPeriod.getSelectedItemPosition();
            if (selectedPosition > getResources().getStringArray(R.array.repeat_intervals).length) {
                return RepeatType.NONE;
            }
            switch (selectedPosition) {
                case 0:
                    return RepeatType.DAILY;
                case 1:
                    return RepeatType.WEEKLY;
                case 2:
                    return RepeatType.MONTHLY;
                default:
                    return null;
            }
        }
        return RepeatType.NONE;
    }

    /**
     * Maps the selected segment's label back to a ContentType. The method returns null when
     * nothing is selected, and the presenter rejects null. An unmatched label gives NONE.
     */
    private ContentType getSelectedContentType() {
        SegmentViewHolder<String> typeHolder = mScPeriod.getSelectedViewHolder();
        if (typeHolder == null) {
            return null;
        }
        String item = typeHolder.getItem();
        if (getString(R.string.title_whole_day).equals(item)) {
            return ContentType.DAY;
        } else if (getString(R.string.title_timeslot).equals(item)) {
            return ContentType.TIMESLOT;
        } else if (getString(R.string.title_fixed_timeslot).equals(item)) {
            return ContentType.FIXED_TIMESLOT;
        } else if (getString(R.string.title_shift).equals(item)) {
            return ContentType.TIME;
        }
        return ContentType.NONE;
    }


    /**
     * Hidden spinners contribute null. In timeslot mode the slot item is null, so start and length
     * come from the start/end time spinners. In fixed-timeslot mode they come from the selected
     * slot entity.
     */
    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        Object spTimeItem = null;
        if (mSpTime.getVisibility() == View.VISIBLE) {
            spTimeItem = mSpTime.getSelectedItem();
        }
        Object spTimeslotItem = null;
        if (mSpTimeslot.getVisibility() == View.VISIBLE) {
            spTimeslotItem = mSpTimeslot.getSelectedItem();
        }
        presenter.saveAvailability(
                getRepeatType(),
                getSelectedContentType(),
                spTimeItem instanceof TimeRange ? (TimeRange) spTimeItem : null,
                getStartTimeMinutes(spTimeslotItem),
                getTimeslotLength(spTimeslotItem)
        );
    }

    @Override
    public void showStartDate(String startDateText) {
        tvStartDate.setText(startDateText);
    }

    @Override
    public void showEndDate(String endDateText) {
        tvEndDate.setText(endDateText);
    }
}
