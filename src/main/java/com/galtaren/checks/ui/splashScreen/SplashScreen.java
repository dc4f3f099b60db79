/*
 * Start-up screen that shows a progress bar while SplashScreenPresenter runs its chain of checks
 * and then routes to the calendar or the login screen. The presenter calls back through
 * SplashScreenView to advance the progress bar, show the update dialog, restart the flow or open
 * the next screen. Notification data arrives as intent extras. onNewIntent merges it and passes it
 * to the presenter. markNotificationHandled then swaps the notification id for a flag that
 * openCalendar forwards.
 */
package com.galtaren.checks.ui.splashScreen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.ProgressBar;

import app.util.CrashReporter;
import app.util.PlayServicesChecker;

import butterknife.BindView;

import com.galtaren.Checks.R;
import com.galtaren.checks.data.remote.NetworkErrorType;
import com.galtaren.checks.ui.base.BaseActivity;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.galtaren.checks.ui.login.LoginActivity;

import javax.inject.Inject;

public class SplashScreen extends BaseActivity implements SplashScreenView {

    @Inject
    SplashScreenPresenter presenter;

    @BindView(R.id.splash_progressBar)
    ProgressBar mProgressBar;

    /**
     * Opens the store page in a viewer and finishes the splash screen, so there is no way back to
     * it.
     */
    private void onUpdateClicked(DialogInterface dialog, int which) {
        startActivity(new Intent(
                "android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/apps/details?id=com.galtaren.Checks&hl=nl")));
        finish();
    }

    @Override
    public void markNotificationHandled() {
        // Removing the id stops it from being passed on again, while HasNotification keeps the
        // fact for openCalendar.
        getIntent().removeExtra("NotificationID");
        getIntent().putExtra("HasNotification", true);
    }

    @Override
    protected void injectDependencies() {
        basePresenter = presenter;
    }

    @Override
    public void showNewVersionDialog() {
        // The dialog cannot be cancelled, so the Update button is the only way out of it.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
        builder.setTitle(getString(R.string.title_new_version));
        builder.setMessage(getString(R.string.message_new_version_available));
        builder.setIcon(R.drawable.checks_logo);
        builder.setCancelable(false);

        SplashScreen activity = this;
        builder.setPositiveButton("Update", (dialog, which) -> activity.onUpdateClicked(dialog, which));
        builder.create().show();
    }

    @Override
    public void incrementProgress() {
        // Adds ten points per step; ProgressBar clamps any value above its maximum.
        int i = this.mProgressBar.getProgress() + 10;
        this.mProgressBar.setProgress(i);
    }

    @Override
    protected void initViews() {
        getAppComponent().inject(this);
    }

    @Override
    public void openCalendar() {
        Intent intent = new Intent(this, CalendarActivity.class);
        // Passes the presenter's current UTC time and the notification flag to the calendar.
        intent.putExtra("CurrentDate", this.presenter.getCurrentDate());
        intent.putExtra("HasNotification", getIntent().getBooleanExtra("HasNotification", false));
        startActivity(intent);
    }

    @Override
    protected void initData() {

        // checkLatestVersion and the dimension refresh check in the presenter compare against this
        // version string.
        this.presenter.appVersion = "7.1.22";
    }

    /**
     * Reruns start-up from injection onward after the presenter sees a changed server address. It
     * begins at loginUser, so the version check is not repeated.
     */
    @Override
    public void startAppFlow() {
        initViews();
        injectDependencies();
        this.presenter.attachView(this);
        initData();
        this.presenter.loginUser();
    }

    @Override
    public void onNetworkError(NetworkErrorType type) {
        super.onNetworkError(type);
        // Close the app shortly after the error has been shown
        new Thread() {
            public void run() {
                try {
                    // Waits on a background thread so the error stays visible before the screen
                    // finishes and the task moves to the back.
                    sleep(2800);
                    SplashScreen.this.finish();
                    SplashScreen.this.moveTaskToBack(true);
                } catch (Exception e) {
                    CrashReporter.logException(e);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.presenter.attachView(this);
        // An EXIT extra closes the screen and sends the task to the back instead of continuing.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onDestroy() {
        this.presenter.onPause();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            Bundle extras = intent.getExtras();
            // Only intents carrying a notification id are merged into the current intent and
            // handed to the presenter, which keeps them for markNotificationSeen.
            if (extras != null && extras.containsKey("NotificationID")) {
                extras.getInt("NotificationID");
                getIntent().putExtras(extras);
                SplashScreenPresenter splashPresenter = this.presenter;
                if (splashPresenter != null) {
                    splashPresenter.onCreate(extras);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks Google Play services each time the screen returns to the foreground.
        PlayServicesChecker.checkPlayServices(this);
    }

    @Override
    protected void onStart() {
        // The view is attached here as well as in onCreate and startAppFlow.
        this.presenter.attachView(this);
        super.onStart();
    }

    @Override
    public void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.splash_screen;
    }
}
