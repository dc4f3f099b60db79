/*
 * Drives start-up as a chain of asynchronous steps. Each step does its work on an io thread,
 * delivers results on the main thread, and keeps its Disposable in the shared disposables set. The
 * order is checkLatestVersion, checkServerAddress, loginUser, then loadInitialData alongside
 * syncData, then loadSettings, fetchFcmToken and token registration, ending in openCalendar; most
 * steps advance the progress bar. An outdated app, an empty server address or an invalid user
 * branches to the update dialog or the login screen. pendingExtras, set in onCreate, holds a
 * notification id that markNotificationSeen reports before the calendar opens.
 */
package com.galtaren.checks.ui.splashScreen;

import android.os.Bundle;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.data.repository.LocalUserDataSource;
import app.data.repository.ServiceVersionRepository;
import app.prefs.SettingsStore;
import app.remote.AppRepositories;
import app.util.CrashReporter;
import app.util.DateUtils;
import app.util.NetworkErrorHandler;
import app.version.DimensionUpdatePolicy;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galtaren.Checks.R;
import com.galtaren.checks.data.model.UserDetails;
import com.galtaren.checks.data.remote.RemoteRepo;
import com.galtaren.checks.data.remote.api.ChecksApiService;
import com.galtaren.checks.data.remote.api.DistributorApiService;
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable;
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle;
import com.galtaren.checks.data.remote.request.LoginRequest;
import com.galtaren.checks.data.remote.request.NotificationStatusChangeRequest;
import com.galtaren.checks.data.remote.request.RegisterNotificationRequest;
import com.galtaren.checks.ui.base.BasePresenter;

import features.DataRepository;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.Date;

import javax.inject.Inject;

import retrofit2.HttpException;
import retrofit2.Response;

public class SplashScreenPresenter extends BasePresenter<SplashScreenView> {
    public String appVersion;
    Bundle pendingExtras;
    int platform = 1;
    private final SettingsStore session;

    ChecksApiService checksApi;
    DistributorApiService distributorApi;

    private final ServiceVersionRepository syncManager;
    LocalUserDataSource userRepository;

    RemoteRepo remoteRepo;

    private final DimensionUpdatePolicy validator;
    private final AppRepositories appRepositories;

    @Inject
    public SplashScreenPresenter(SettingsStore session, ChecksApiService checksApi, DistributorApiService distributorApi,
                                 DataRepository dataRepository, ServiceVersionRepository syncManager,
                                 RemoteRepo remoteRepo, DimensionUpdatePolicy validator, AppRepositories appRepositories) {
        this.session = session;
        this.checksApi = checksApi;
        this.distributorApi = distributorApi;
        this.syncManager = syncManager;
        this.userRepository = new LocalUserDataSource();
        this.remoteRepo = remoteRepo;
        this.validator = validator;
        this.appRepositories = appRepositories;
    }

    /**
     * If fetching the token fails, the progress bar still advances but nothing is registered. In
     * that case the calendar opens without a registration.
     */
    private void onTokenReceived(Task task) {
        // Progress advances in both branches. On success the calendar opens only after token
        // registration succeeds.
        if (task.isSuccessful()) {
            Disposable disposable = registerNotificationToken((String) task.getResult());
            this.disposables.add(disposable);
        } else {
            markNotificationSeen();
            getView().openCalendar();
        }
        getView().incrementProgress();
    }

    /**
     * Deletes the stored user in the background and resets the stored id once the delete is done,
     * so a later start finds no user. The toast and the login screen appear at once, without
     * waiting for the delete.
     */
    private void handleUnknownUser() {
        int userId = this.session.getUserId();
        SplashScreenPresenter self = this;
        Disposable disposable = this.userRepository.deleteUser(userId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(() -> self.clearUserId(), CrashReporter::logException);
        this.disposables.add(disposable);
        getView().showToast(R.string.error_user_invalid, true);
        getView().openLogin();
    }

    private Disposable registerNotificationToken(String token) {
        RegisterNotificationRequest request = new RegisterNotificationRequest();
        // Sends the stored user id as text together with the token from Firebase.
        request.setAppUserID(String.valueOf(this.session.getUserId()));
        request.setDeviceType("1");
        request.setNotificationToken(token);

        return this.checksApi.registerNotification(request)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapperSingle<Response<Void>>(getView()) {
                    @Override
                    public void onSuccess(Response<Void> response) {
                        SplashScreenPresenter.this.markNotificationSeen();
                        SplashScreenPresenter.this.getView().openCalendar();
                    }
                });
    }

    private void syncData() {
        Disposable disposable = this.syncManager.sync();
        this.disposables.add(disposable);
    }

    /**
     * Non-HTTP errors and codes below 500 go straight to the shared handler. For example, a 404 is
     * handled generically, while a 500 has its body parsed first.
     */
    private void handleError(Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            NetworkErrorHandler.INSTANCE.handleError(getView(), throwable);
            return;
        }
        HttpException httpException = (HttpException) throwable;
        if (httpException.code() < 500) {
            NetworkErrorHandler.INSTANCE.handleError(getView(), throwable);
            return;
        }
        // A server error may mean the stored user no longer exists
        NetworkErrorHandler handler = NetworkErrorHandler.INSTANCE;
        String exceptionMessage = handler.parseErrorResponse(httpException).getExceptionMessage();
        // Only a server error whose message contains this text is treated as an unknown user and
        // sent to login.
        if (exceptionMessage != null && exceptionMessage.contains("WebUser is not found")) {
            handleUnknownUser();
        } else {
            handler.handleError(getView(), throwable);
        }
    }

    /**
     * Builds credentials from the locally stored user details and the stored client code. The
     * throws clause lets it be used inside the RxJava map.
     */
    private LoginRequest buildLoginRequest(UserDetails details) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setAppVersion("2.0");
        request.setClientCode(this.session.getCode());
        request.setUserName(details.getUserName());
        request.setPassword(details.getPassword());
        return request;
    }

    private Single<Boolean> validateUser(LoginRequest request) throws Exception {
        return this.checksApi.isValidUserID(request);
    }

    private void clearUserId() throws Exception {
        // With -1 stored, loginUser treats the user as missing, because it rejects ids of zero or
        // less.
        this.session.setUserId(-1);
    }

    public void fetchFcmToken() {
        SplashScreenPresenter self = this;
        // The token arrives asynchronously; onTokenReceived runs when the task completes.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> self.onTokenReceived(task));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the bundle so markNotificationSeen can read the notification id later.
        this.pendingExtras = bundle;
    }

    @Override
    public void start() {
        checkLatestVersion();
    }

    public void loadInitialData() {
        getView().incrementProgress();
        // Dimensions reload only when the policy asks for it for this app version. loadSettings
        // runs in either case, after the reload finishes when one is needed.
        if (this.validator.shouldRefresh(this.appVersion)) {
            Disposable disposable = this.remoteRepo.loadDimensions()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapperCompletable(getView()) {
                        @Override
                        public void onComplete() {
                            SplashScreenPresenter.this.loadSettings();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            SplashScreenPresenter.this.handleError(throwable);
                        }
                    });
            this.disposables.add(disposable);
            return;
        }
        loadSettings();
    }

    public void markNotificationSeen() {
        // Zero stands for no notification, so an id that is present but equals 0 is marked handled
        // and never reported.
        Integer notificationId = 0;
        Bundle extras = this.pendingExtras;
        if (extras != null && extras.containsKey("NotificationID")) {
            notificationId = this.pendingExtras.getInt("NotificationID");
            getView().markNotificationHandled();
        }
        if (notificationId != 0) {
            try {
                NotificationStatusChangeRequest request = new NotificationStatusChangeRequest();
                request.setAppUserID(String.valueOf(this.session.getUserId()));
                request.setNotificationTokensIDs(Collections.singletonList(notificationId));
                request.setStatus(2);

                // A successful report needs no further action.
                Disposable disposable = this.checksApi.changeNotificationStatus(request)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribeWith(new CallbackWrapperSingle<Response<Void>>(getView()) {
                            @Override
                            public void onSuccess(Response<Void> response) {
                            }
                        });
                this.disposables.add(disposable);
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }
    }

    public void checkServerAddress() {
        String code = this.session.getCode();
        // Without a stored client code the user must log in first, and the progress bar does not
        // advance.
        if (code.isEmpty()) {
            getView().openLogin();
            return;
        }
        getView().incrementProgress();

        Disposable disposable = this.distributorApi.getServerAddress(code, "2.0")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapperSingle<String>(getView()) {
                    @Override
                    public void onSuccess(String serverAddress) {
                        // An empty address shows the update dialog. A matching address continues
                        // with loginUser.
                        if (serverAddress.length() > 0) {
                            // A changed server address restarts the whole start-up flow
                            if (!serverAddress.equals(SplashScreenPresenter.this.session.getServerAddress())) {
                                SplashScreenPresenter.this.session.setServerAddress(serverAddress);
                                SplashScreenPresenter.this.getView().startAppFlow();
                                return;
                            }
                            SplashScreenPresenter.this.loginUser();
                            return;
                        }
                        SplashScreenPresenter.this.getView().showNewVersionDialog();
                    }
                });
        this.disposables.add(disposable);
    }

    public void loadSettings() {
        getView().incrementProgress();
        // Settings load first, and the session clear runs only after they complete. An error in
        // either step goes to handleError and ends the chain.
        Disposable disposable = this.remoteRepo.loadSettings()
                .andThen(this.appRepositories.clearSession())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackWrapperCompletable(getView()) {
                    @Override
                    public void onComplete() {
                        SplashScreenPresenter.this.fetchFcmToken();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        SplashScreenPresenter.this.handleError(throwable);
                    }
                });
        this.disposables.add(disposable);
    }

    public void loginUser() {
        getView().incrementProgress();

        int userId = this.session.getUserId();
        // Ids of zero or below, including the -1 written by clearUserId, count as no user.
        if (userId <= 0) {
            getView().showToast(R.string.error_missing_user, false);
            getView().openLogin();
            return;
        }
        SplashScreenPresenter self = this;

        // Reads the stored details, turns them into a login request and asks the server whether
        // the user is valid, all on the io scheduler.
        Disposable disposable = this.userRepository.getUserDetails(userId)
                .map(details -> self.buildLoginRequest(details))
                .flatMapSingle(request -> self.validateUser(request))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapperSingle<Boolean>(getView()) {
                    public void onSuccess(Boolean valid) {
                        // A valid user starts initial data loading and a background sync side by
                        // side; an invalid one goes through handleUnknownUser.
                        if (valid) {
                            CrashReporter.setUserId(String.valueOf(userId));
                            SplashScreenPresenter.this.loadInitialData();
                            SplashScreenPresenter.this.syncData();
                            return;
                        }
                        SplashScreenPresenter.this.handleUnknownUser();
                    }
                });
        this.disposables.add(disposable);
    }

    public void checkLatestVersion() {
        getView().incrementProgress();

        Disposable disposable = this.distributorApi.isLatestVersion(this.appVersion, this.platform)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapperSingle<Boolean>(getView()) {
                    @Override
                    public void onSuccess(Boolean latest) {
                        // An outdated app stops here with the update dialog. Otherwise the chain
                        // continues with checkServerAddress.
                        if (latest) {
                            SplashScreenPresenter.this.checkServerAddress();
                        } else {
                            SplashScreenPresenter.this.getView().showNewVersionDialog();
                        }
                    }
                });
        this.disposables.add(disposable);
    }

    public Date getCurrentDate() {
        // Current time taken from a UTC calendar and passed on to the calendar screen.
        return DateUtils.newUtcCalendar().getTime();
    }
}
