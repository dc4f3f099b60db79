/*
 * Backs the availability editor: it keeps the start and end dates read from the launch extras,
 * loads which availability fields may be used, and validates and posts a new entry.
 * loadInitialData fetches the fields on an IO thread and returns them to the view through
 * showAvailability. saveAvailability rejects missing types and bad date or length combinations
 * with a toast, then calls the repository and finishes the view with -1 (the value of
 * Activity.RESULT_OK) on success. onDatePicked updates the stored dates, which later saves use.
 * Each request turns the progress bar on, and doFinally turns it off.
 */
package com.galtaren.checks.ui.availability.availabilityEditor;

import app.dimensions.DimensionRegistry;
import app.dimensions.TimeRange;
import app.util.DateUtils;
import app.data.repository.AvailabilityRepository;
import app.prefs.SettingsPrefs;
import app.remote.AppRepositories;

import android.content.Intent;
import android.os.Bundle;

import com.galtaren.Checks.R;
import com.galtaren.checks.data.model.AvailabilityFieldsEntity;
import com.galtaren.checks.data.remote.NetworkErrorType;
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle;
import com.galtaren.checks.data.remote.request.availability.ContentType;
import com.galtaren.checks.data.remote.request.availability.RepeatType;
import com.galtaren.checks.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class AvailabilityEditorPresenter extends BasePresenter<AvailabilityEditorView> {

    private final AvailabilityRepository availabilityRepository;
    private final AppRepositories requestFactory;
    private final DateUtils dateTimeHelper;
    private Date startDate;
    private Date endDate;

    @Inject
    public AvailabilityEditorPresenter(
            AvailabilityRepository availabilityRepository,
            DateUtils dateTimeHelper,
            SettingsPrefs prefsHelper,
            AppRepositories requestFactory
    ) {
        this.availabilityRepository = availabilityRepository;
        this.dateTimeHelper = dateTimeHelper;
        this.requestFactory = requestFactory;
    }

    @Override
    public void onCreate(Bundle extras) {
        super.onCreate(extras);
        // extras must not be null. A missing key leaves the matching date null, and
        // saveAvailability needs a start date.
        startDate = (Date) extras.getSerializable("StartDate");
        endDate = (Date) extras.getSerializable("EndDate");
    }

    @Override
    public void start() {
        updateStartDateText(startDate);
        updateEndDateText(endDate);
    }

    public void saveAvailability(
            RepeatType repeatType,
            ContentType contentType,
            TimeRange timeRange,
            Long startTime,
            Long length
            ) {
        // A null type, from an unselected segment or an unmapped repeat position, is reported as
        // an unknown network error and nothing is sent.
        if (contentType == null || repeatType == null) {
            getView().onNetworkError(NetworkErrorType.UNKNOWN);
            return;
        }

        // Only whole-day and shift entries go through the end-date check below.
        final boolean isEndDateEnabled = ContentType.DAY == contentType
                || ContentType.TIME == contentType;
        Date finalEndDate = endDate;
        if (repeatType == RepeatType.NONE) {
            // Without repetition the entry ends on its start date; a copy is used so the stored
            // start date is not shared.
            finalEndDate = new Date(startDate.getTime());
        }
        // Whole-day and shift entries must not end before they start
        if (isEndDateEnabled && isOnOrBeforeStart(getNextDay(finalEndDate))) {
            getView().showToast(R.string.error_date_invalid, false);
            return;
        }

        // Both timeslot types need a positive length, so an end before the start is refused. The
        // length is null when no time spinner was visible.
        if ((contentType == ContentType.FIXED_TIMESLOT || contentType == ContentType.TIMESLOT)
                && (length == null || length <= 0)) {
            getView().showToast(R.string.error_date_invalid, false);
            return;
        }
        // The progress bar is shown before the request; doFinally hides it on both success and
        // error.
        setLoading(true);
        Disposable disposable = availabilityRepository
                .addAvailability(
                        startDate,
                        finalEndDate,
                        repeatType,
                        contentType,
                        startTime,
                        length,
                        timeRange != null ? timeRange.getId() : null
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingAfterSave)
                .subscribeWith(new CallbackWrapperSingle<ResponseBody>(getView()) {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        final Intent result = new Intent();
                        // The empty intent is returned as the result data with -1.
                        AvailabilityEditorPresenter.this.getView().finishWithResult(result, -1);
                    }
                });
        // The subscription is added to the base presenter's disposables collection.
        disposables.add(disposable);
    }

    /**
     * Called from the activity's onCreate. setLoading skips the progress call when no view is
     * attached yet.
     */
    public void loadInitialData() {
        setLoading(true);
        loadAvailability(requestFactory.getProfileService());
    }

    private void loadAvailability(DimensionRegistry dimens) {
        Disposable disposable = availabilityRepository
                .getAvailableFields(dimens)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingAfterFieldsLoad)
                .subscribeWith(new CallbackWrapperSingle<AvailabilityFieldsEntity>(getView()) {
                    @Override
                    public void onSuccess(AvailabilityFieldsEntity logDataEntity) {
                        AvailabilityEditorPresenter.this.getView().showAvailability(logDataEntity);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Returns the given date moved one calendar day forward, keeping its time of day.
     */
    private Date getNextDay(Date finalEndDate) {
        final Calendar calendar = dateTimeHelper.toCalendar(finalEndDate);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * Used together with getNextDay. With start and end at the same time of day, an end one day
     * before the start becomes equal to the start after the shift and is refused. An end on the
     * same day as the start becomes one day later and passes.
     */
    private boolean isOnOrBeforeStart(Date date) {
        return this.startDate.compareTo(date) >= 0;
    }

    /**
     * Does nothing when no view is attached.
     */
    private void setLoading(boolean loading) {
        final AvailabilityEditorView view = getView();
        if (view == null) {
            return;
        }
        if (loading) {
            view.showProgress();
        } else {
            view.hideProgress();
        }
    }

    /**
     * Separate no-argument methods that match the throws-Exception signature expected by
     * doFinally.
     */
    private void hideLoadingAfterFieldsLoad() throws Exception {
        setLoading(false);
    }

    private void hideLoadingAfterSave() throws Exception {
        setLoading(false);
    }

    @Override
    public void onPause() {
    }

    Date getEndDate() {
        return endDate;
    }

    Date getStartDate() {
        return startDate;
    }

    /**
     * Codes 1 and 2 match the ones openDatePicker sends. Any other code is ignored. The stored
     * date is what saveAvailability uses next.
     */
    public void onDatePicked(Date d, int reqType) {
        switch (reqType){
            case 1:
                this.startDate = d;
                updateStartDateText(d);
                break;
            case 2:
                this.endDate = d;
                updateEndDateText(d);
                break;
        }
    }

    private void updateStartDateText(Date startDate) {
        // Both date labels use the same day format resource.
        getView().showStartDate(dateTimeHelper.formatWithResource(startDate, R.string.format_date_format_day));
    }

    private void updateEndDateText(Date endDate) {
        getView().showEndDate(dateTimeHelper.formatWithResource(endDate, R.string.format_date_format_day));
    }
}
