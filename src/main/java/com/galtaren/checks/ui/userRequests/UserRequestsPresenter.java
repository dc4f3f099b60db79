/*
 * Loads one month of user requests, filters and sorts them, and hands them to the view.
 * loadRequests clears the shared requests list, disposes any earlier load and asks the API for the
 * first to the last day of currentDate's month. On success, onRequestsLoaded filters by version
 * support and selectedType, sorts by detail date and appends to requests, which is then shown.
 * Month navigation moves currentDate, updates the title and reloads. withdrawRequest calls the API
 * and reloads when it completes. onCreate sets currentDate, so it must run before any title update
 * or load.
 */
package com.galtaren.checks.ui.userRequests;

import android.os.Bundle;
import android.util.Log;

import com.galtaren.checks.data.model.UserRequest.DetailsModel;
import com.galtaren.checks.data.model.UserRequest.UserRequestModel;
import com.galtaren.checks.data.model.UserRequest.UserRequestType;
import com.galtaren.checks.data.remote.api.ChecksApiService;
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable;
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle;
import com.galtaren.checks.data.remote.request.PeriodRequest;
import com.galtaren.checks.data.remote.request.holiday.WithdrawRequest;
import com.galtaren.checks.ui.base.DashboardPresenter;

import app.data.repository.LocalUserDataSource;
import app.prefs.SettingsPrefs;
import app.remote.AppRepositories;
import app.util.DateUtils;
import app.version.VersionChecker;

import features.DataRepository;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class UserRequestsPresenter extends DashboardPresenter<UserRequestsView> {

    private static final String TAG = "r";

    private UserRequestType selectedType;
    private final VersionChecker featureFlags;

    ChecksApiService apiService;

    DateUtils dateHelper;

    /**
     * The same list object is passed to the view. Each load clears it at the start and refills it
     * on success.
     */
    List<UserRequestModel> requests;

    AppRepositories userSession;

    /**
     * Holds the latest load so a newer load can dispose it. Withdrawals are tracked only in
     * disposables.
     */
    private io.reactivex.disposables.Disposable loadDisposable;

    @Inject
    public UserRequestsPresenter(
            SettingsPrefs settingsPrefs,
            ChecksApiService apiService,
            DateUtils dateUtils,
            LocalUserDataSource dataManager,
            DataRepository dataRepository,
            AppRepositories userSession,
            VersionChecker featureFlags) {
        super(settingsPrefs, dataManager, dataRepository);
        this.apiService = apiService;
        this.dateHelper = dateUtils;
        this.requests = new ArrayList<>();
        this.userSession = userSession;
        this.featureFlags = featureFlags;
    }

    @Override
    protected void reloadDashboard() {
        super.reloadDashboard();
        loadRequests();
    }

    /**
     * getType may be null, and Integer.equals(null) is false, so requests without a type count as
     * not give-time and are kept.
     */
    private static Boolean isNotGiveTime(UserRequestModel r) {
        return !Integer.valueOf(UserRequestType.GIVE_TIME.getValue()).equals(r.getType());
    }

    private static Boolean isNotTradeShift(UserRequestModel r) {
        return !Integer.valueOf(UserRequestType.TRADE_SHIFT.getValue()).equals(r.getType());
    }

    /**
     * Returns whether a request passes the chosen type filter. No filter or ALL keeps every
     * request, including null ones.
     */
    private Boolean matchesSelectedType(UserRequestModel r) {
        // ALL filter should be applied if NULL
        if (selectedType == null || selectedType == UserRequestType.ALL) {
            return true;
        }

        // those requests do not have type
        if (r == null || r.getType() == null) {
            return false;
        }

        // the UPDATE_HOLIDAY filter also matches UPDATE_HOLIDAY_DAY requests
        int selectedValue = selectedType.getValue();
        Integer requestType = r.getType();
        // requestType is unboxed for these comparisons; the null case was already excluded above.
        boolean isHoliday =
                requestType == UserRequestType.UPDATE_HOLIDAY.getValue()
                        || requestType.intValue() == UserRequestType.UPDATE_HOLIDAY_DAY.getValue();
        // A request of type UPDATE_HOLIDAY_DAY passes when the filter is UPDATE_HOLIDAY; otherwise
        // only an exact value match passes.
        if (isHoliday && selectedValue == UserRequestType.UPDATE_HOLIDAY.getValue()) {
            return true;
        }

        return requestType.intValue() == selectedValue;
    }

    /**
     * Applies the version filters first and the type filter last. Each Kotlin filter call returns
     * a new list, so requests1 itself is not changed.
     */
    private List<UserRequestModel> filterRequests(List<UserRequestModel> requests1) {
        List<UserRequestModel> tmp = requests1;
        if (!featureFlags.isVersionSupported("4.5")) {
            tmp = CollectionsKt.filter(tmp, UserRequestsPresenter::isNotGiveTime);
        }
        if (!featureFlags.isVersionSupported("4.7")) {
            tmp = CollectionsKt.filter(tmp, UserRequestsPresenter::isNotTradeShift);
        }
        tmp = CollectionsKt.filter(tmp, this::matchesSelectedType);
        return tmp;
    }

    private void updateTitle() {
        // %tB gives the full month name in the helper's locale; the year follows it in the title.
        String monthName = String.format(dateHelper.getLocale(), "%tB", dateHelper.toCalendar(
                currentDate));
        String monthTitle = String.format("%s %d", monthName, dateHelper.getYear(currentDate));
        getView().showMonthTitle(monthTitle);
    }

    /**
     * Requests without details sort before those with details, and two without details compare
     * equal; otherwise the detail dates decide.
     */
    private static int compareByDate(UserRequestModel r1, UserRequestModel r2) {
        DetailsModel wrapper1 = r1.getDetailsModel();
        DetailsModel wrapper2 = r2.getDetailsModel();
        if (wrapper1 == null && wrapper2 == null) {
            return 0;
        }
        if (wrapper1 != null && wrapper2 == null) {
            return 1;
        }
        if (wrapper1 == null) {
            return -1;
        }
        Date d1 = wrapper1.getDate();
        Date d2 = wrapper2.getDate();
        return d1.compareTo(d2);
    }

    private void onRequestsLoaded(List<UserRequestModel> originalList) {
        // A null body replaces requests with a new empty list, and onSuccess then shows that empty
        // list.
        if (originalList == null) {
            requests = new ArrayList<>();
            Log.d(TAG, "Unable to sortFilterUserRequestModel: mUserRequestModels is null");
            return;
        }

        List<UserRequestModel> result = filterRequests(originalList);
        sortRequests(result);
        // Appends to the list that loadRequests cleared, so only this response's requests are
        // shown.
        requests.addAll(result);
    }

    private void sortRequests(List<UserRequestModel> result) {
        Collections.sort(result, (r1, r2) -> compareByDate(r1, r2));
    }

    public void setSelectedType(UserRequestType type) {
        this.selectedType = type;
    }

    public void withdrawRequest(UserRequestModel userRequestModel) {
        Log.d(TAG, "withdrawRequest() called with: userRequestModel = [" + userRequestModel + "]");

        // The withdrawal is sent for the user id from the local data source, together with the
        // request's id and type.
        int appUserID = this.dataManager.getUserId();
        Integer requestId = userRequestModel.getId();
        Integer type = userRequestModel.getType();

        WithdrawRequest withdrawRequest = new WithdrawRequest(appUserID, requestId, type);

        // Does the work on the io scheduler and delivers the result on the main thread, where the
        // reload touches the view.
        io.reactivex.disposables.Disposable disposable = this.apiService.withdrawRequest(withdrawRequest)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(new CallbackWrapperCompletable(getView()) {
                    @Override
                    public void onComplete() {
                        UserRequestsPresenter.this.loadRequests();
                    }
                });
        // Added to the shared disposables so disposing the presenter also stops a pending
        // withdrawal.
        this.disposables.add(disposable);
    }

    public void loadRequests() {
        getView().showLoading();
        this.requests.clear();
        PeriodRequest request = new PeriodRequest();
        request.setAppUserID(String.valueOf(this.dataManager.getUserId()));
        request.setStartDate(this.dateHelper.firstDayOfMonth(currentDate));
        request.setEndDate(this.dateHelper.lastDayOfMonth(currentDate));

        // Disposing the previous load means a quick month change cannot let an older response
        // append to the list after it has been cleared for the newer month.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        io.reactivex.disposables.Disposable disposable = this.apiService.getUserRequests(request)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(new CallbackWrapperSingle<List<UserRequestModel>>(getView()) {
                    @Override
                    public void onSuccess(List<UserRequestModel> userRequestModels) {
                        UserRequestsPresenter.this.onRequestsLoaded(userRequestModels);
                        // The registry handed to the view comes from the user session's profile
                        // service.
                        UserRequestsPresenter.this.getView().showRequests(
                                UserRequestsPresenter.this.requests, userSession.getProfileService());
                        // The loading indicator is hidden here only after a successful response.
                        UserRequestsPresenter.this.getView().hideLoading();
                    }
                });
        this.disposables.add(disposable);
        loadDisposable = disposable;

    }

    public void showNextMonth() {
        this.currentDate = this.dateHelper.getFirstDayOfNextMonth(currentDate);
        updateTitle();
        loadRequests();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Restores the month from a saved bundle when it has the "CurrentDate" key; otherwise uses
        // the current UTC time.
        if (bundle != null && bundle.containsKey("CurrentDate")) {
            currentDate = (Date) bundle.getSerializable("CurrentDate");
        } else {
            currentDate = DateUtils.newUtcCalendar().getTime();
        }
    }

    public void showPreviousMonth() {
        currentDate = dateHelper.getFirstDayOfPreviousMonth(currentDate);
        updateTitle();
        loadRequests();
    }

    public void retry() {
        loadRequests();
    }

    @Override
    public void start() {
        super.start();
        // Sets the title after the base start, since currentDate was already chosen in onCreate.
        updateTitle();
    }
}
