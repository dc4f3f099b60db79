package com.galtaren.checks.ui.base;

import com.galtaren.Checks.R;
import com.galtaren.checks.data.model.NotificationModel;
import com.galtaren.checks.data.model.PeriodModel;
import com.galtaren.checks.data.model.SystemSettingModel;
import com.galtaren.checks.data.model.UserDetails;
import com.galtaren.checks.data.remote.RemoteRepo;
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable;
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import app.data.repository.LocalUserDataSource;
import app.prefs.SettingsPrefs;
import app.remote.NotificationService;
import app.status.ReadStatus;
import app.util.CrashReporter;
import app.util.DateUtils;
import app.version.PersistentVersionChecker;
import features.DataRepository;
import features.Feature;
import features.Permission;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import mvp.DatePresenterView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows or hides menu items from system settings and permission periods, and loads the unread
 * notification count. Every subscription goes into disposables, so dispose() cancels them all.
 */
public class DashboardPresenter<V extends DatePresenterView> extends BasePresenter<V> {
    private final PersistentVersionChecker reportAccess;

    @Inject
    public NotificationService notificationService;

    @Inject
    DateUtils dateUtils;

    @Inject
    public RemoteRepo remoteRepo;

    protected Date currentDate;

    protected SettingsPrefs dataManager;

    protected LocalUserDataSource userRepository;

    /**
     * Null until the Messages setting has been loaded once. refreshNotifications treats null and
     * false alike.
     */
    private Boolean notificationsEnabled;

    protected DataRepository featureRepository;

    public DashboardPresenter(SettingsPrefs dataManager,
                              LocalUserDataSource userRepository,
                              DataRepository featureRepository) {
        this.dataManager = dataManager;
        this.userRepository = userRepository;
        this.featureRepository = featureRepository;
        // The version checker reads the same settings store this presenter was given.
        this.reportAccess = new PersistentVersionChecker(this.dataManager);
    }

    /**
     * A missing setting counts as disabled. The count is loaded only when the setting is true.
     */
    private void onNotificationSettingLoaded(SystemSettingModel settingModel) throws Exception {
        notificationsEnabled = settingModel != null && settingModel.getBoolValue();
        if (notificationsEnabled)
            loadNotificationCount();
    }

    private void onUserDetailsLoaded(UserDetails userDetails) throws Exception {
        // -1 marks details without a user ID. The shown name is then left unchanged.
        if (userDetails.getUserID() != -1) {
            getView().setUserName(userDetails.getName());
        }
    }

    private void onAvailabilityLoaded(SystemSettingModel settingModel) throws Exception {
        getView().setMenuItemVisible(R.id.availability, settingModel != null && settingModel.getBoolValue());
    }

    /**
     * Reports show only when the server supports version 4.4 and the setting is true. A null setting hides
     * them.
     */
    private void onReportsLoaded(SystemSettingModel settingModel) throws Exception {
        boolean enabled = reportAccess.isVersion44Supported() &&
                settingModel != null &&
                settingModel.getBoolValue();
        getView().setMenuItemVisible(R.id.reports, enabled);
    }

    private void hideReports() throws Exception {
        getView().setMenuItemVisible(R.id.reports, false);
    }

    private void onWorkingHoursLoaded(SystemSettingModel settingModel) throws Exception {
        getView().setMenuItemVisible(R.id.working_hours, settingModel != null && settingModel.getBoolValue());
    }

    private void onBraveVanLoaded(SystemSettingModel settingModel) throws Exception {
        getView().setMenuItemVisible(R.id.user_requests, settingModel != null && settingModel.getBoolValue());
    }

    private void onMessagesLoaded(SystemSettingModel settingModel) throws Exception {
        getView().setMenuItemVisible(R.id.messages, settingModel != null && settingModel.getBoolValue());
    }

    private void onStatisticsLoaded(SystemSettingModel settingModel) throws Exception {
        getView().setMenuItemVisible(R.id.statistics, settingModel != null && settingModel.getBoolValue());
    }

    private void onRequestHolidayLoaded(PeriodModel period) throws Exception {
        setMenuItemVisibleForPeriod(period, R.id.request_holiday);
    }

    private void hideRequestHoliday() throws Exception {
        setMenuItemVisibleForPeriod(null, R.id.request_holiday);
    }

    private void onBraveVanViewingLoaded(PeriodModel period) throws Exception {
        setMenuItemVisibleForPeriod(period, R.id.work_demand);
    }

    private void hideBraveVanViewing() throws Exception {
        setMenuItemVisibleForPeriod(null, R.id.work_demand);
    }

    /**
     * A null period hides the item; the hide callbacks pass null when the source completes without
     * a value. A present period shows the item only when the server supports version 4.4.
     */
    private void setMenuItemVisibleForPeriod(PeriodModel period, int itemId) {
        boolean enabled = (period != null && reportAccess.isVersion44Supported());

        getView().setMenuItemVisible(itemId, enabled);
    }

    /**
     * Runs from 7 days before the first day of the current month to its last day. If
     * firstDayOfMonth gives 1 March, the range is 22 February to the month's end.
     */
    private Pair<Date, Date> getDefaultDateRange() {
        Date today = new Date();
        Date startDate = dateUtils.firstDayOfMonth(today);
        Date endDate = dateUtils.lastDayOfMonth(today);

        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        // DAY_OF_YEAR arithmetic rolls back across months and years, so 1 January becomes 25
        // December.
        cal.add(Calendar.DAY_OF_YEAR, -7);

        Date modifiedStartDate = cal.getTime();

        return new Pair<>(modifiedStartDate, endDate);
    }

    /**
     * Each source is subscribed on its own. An error is only logged and leaves that item as it
     * was; the other items still load. Work runs on the io scheduler and results arrive on the
     * main thread, whatever the order of subscribeOn and observeOn.
     */
    private void loadDashboardData() {
        // load properties
        Disposable itemStubDisposable = userRepository.getUserDetails(dataManager.getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onUserDetailsLoaded, CrashReporter::logException);
        disposables.add(itemStubDisposable);

        itemStubDisposable = featureRepository.getSystemSettings(Feature.Availability)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onAvailabilityLoaded, CrashReporter::logException);
        disposables.add(itemStubDisposable);

        itemStubDisposable = featureRepository.getSystemSettings(Feature.WorkingHours)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onWorkingHoursLoaded, CrashReporter::logException);
        disposables.add(itemStubDisposable);

        itemStubDisposable = featureRepository.getSystemSettings(Feature.BraveVan)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onBraveVanLoaded, CrashReporter::logException);
        disposables.add(itemStubDisposable);

        itemStubDisposable = featureRepository.getSystemSettings(Feature.Messages)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onMessagesLoaded, CrashReporter::logException);
        disposables.add(itemStubDisposable);

        itemStubDisposable = featureRepository.getSystemSettings(Feature.Statistics)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onStatisticsLoaded, CrashReporter::logException);
        disposables.add(itemStubDisposable);

        // The third callback runs when no period is emitted and hides the item.
        itemStubDisposable = featureRepository.getPeriods(Permission.REQUEST_HOLIDAY)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onRequestHolidayLoaded, CrashReporter::logException, this::hideRequestHoliday);
        disposables.add(itemStubDisposable);

        itemStubDisposable = featureRepository.getPeriods(Permission.WORK_DEMAND_VIEWING)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onBraveVanViewingLoaded, CrashReporter::logException, this ::hideBraveVanViewing);
        disposables.add(itemStubDisposable);

        // Completion without a setting hides the reports item.
        itemStubDisposable = featureRepository.getSystemSettings(Feature.ShowReports)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onReportsLoaded, CrashReporter::logException, this::hideReports);
        disposables.add(itemStubDisposable);
    }

    /**
     * Any status other than the READ code counts as unread. An empty list sets the count to 0.
     */
    private void loadNotificationCount() {
        Pair<Date, Date> dateDefaultRange = getDefaultDateRange();

        disposables.add(notificationService.getNotifications(dateDefaultRange.getFirst(),
                dateDefaultRange.getSecond())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackWrapperSingle<List<NotificationModel>>(getView()) {
                    private static Boolean isUnread(NotificationModel notificationModel) {
                        return notificationModel.getStatus() != ReadStatus.READ.getCode();
                    }

                    @Override
                    public void onSuccess(List<NotificationModel> list) {
                        List<NotificationModel> unreadNotifications = CollectionsKt.filter(list, notificationModel -> isUnread(notificationModel));
                        int count = unreadNotifications.size();
                        DashboardPresenter.this.getView().setUnreadCount(count);
                    }
                }));
    }

    /**
     * The dashboard reloads only after the refresh completes, and onRefreshComplete is called
     * before the reload starts.
     */
    public void refreshData() {
        Disposable disposable = remoteRepo.getRefresh()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackWrapperCompletable(getView()) {
                    @Override
                    public void onComplete() {
                        DashboardPresenter.this.getView().onRefreshComplete();
                        reloadDashboard();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * refreshData calls this rather than loadDashboardData, so subclasses can override it to
     * reload more.
     */
    protected void reloadDashboard() {
        loadDashboardData();
    }

    @Override
    public void start() {
        loadDashboardData();
    }

    /**
     * If notifications are known to be enabled, the count is fetched directly. Otherwise the
     * Messages setting is loaded first, and the count follows only if it is true.
     */
    public void refreshNotifications() {
        if (notificationsEnabled != null && notificationsEnabled) {
            loadNotificationCount();
        } else {
            Disposable disposable = featureRepository.getSystemSettings(Feature.Messages)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::onNotificationSettingLoaded, CrashReporter::logException);
            disposables.add(disposable);
        }
    }

    /**
     * Null unless a subclass sets currentDate; this class never assigns it.
     */
    public Date getCurrentDate() {
        return currentDate;
    }
}
