package com.galtaren.checks.ui.base;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.galtaren.Checks.R;
import com.galtaren.checks.core.ChecksApp;
import com.galtaren.checks.data.remote.NetworkErrorType;
import com.galtaren.checks.ui.availability.AvailabilityActivity;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.galtaren.checks.ui.changeUser.ChangeUserActivity;
import com.galtaren.checks.ui.demand.BraveVanActivity;
import com.galtaren.checks.ui.holiday.HolidayActivity;
import com.galtaren.checks.ui.messages.MessagesActivity;
import com.galtaren.checks.ui.password.validate.PasswordActivity;
import com.galtaren.checks.ui.realization.WorkingHoursActivity;
import com.galtaren.checks.ui.reports.ReportsActivity;
import com.galtaren.checks.ui.settings.SettingsActivity;
import com.galtaren.checks.ui.statistics.StatisticsActivity;
import com.galtaren.checks.ui.userRequests.UserRequestsActivity;

import app.auth.PasswordAuthenticator;
import app.callback.ArgumentConsumer;
import app.component.AppComponent;
import app.prefs.SettingsPrefs;
import app.prefs.SettingsStore;
import app.util.DateUtils;
import app.util.ErrorHandler;
import app.util.LocaleUtils;

import logout.LogoutConfirmationDialog;
import logout.LogoutHandler;

import mvp.BaseView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Base for all screens. The toolbar, drawer and navigation view come from the layout and may be
 * absent, which is why most helpers return early when they are null.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so it is shared by every screen: the lock timer measures time since any screen last
     * paused. It starts at class load, so the first check after launch sees almost no gap.
     */
    private static long pauseTimestamp = System.currentTimeMillis();

    protected
    BasePresenter presenter;

    /** Screens hand their injected presenter over through this field; onCreate takes it as presenter. */
    protected BasePresenter basePresenter;

    @Inject
    SettingsStore preferences;

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @BindView(R.id.drawer_layout)
    protected DrawerLayout mDrawerLayout;

    @BindView(R.id.nav_view)
    protected NavigationView mNavigationView;

    @Inject
    ArgumentConsumer<LogoutConfirmationDialog.LogoutConfirmationArgument> logoutPublisher;

    @Inject
    ArgumentConsumer<LogoutHandler.LogoutArgument> startPublisher;

    @Inject
    PasswordAuthenticator passwordPolicy;

    protected TextView userNameView;

    protected ErrorHandler messenger;

    private Unbinder unbinder;

    protected abstract void injectDependencies();
    protected abstract void initViews();
    protected abstract void initData();

    public abstract  int getLayoutResId();

    protected int getTitleResId() {
        return 0;
    }

    protected int getSubtitleResId() {
        return 0;
    }

    /**
     * Only a dashboard presenter carries a current date. The title view is looked up by id and may
     * not exist in this layout.
     */
    protected void updateMonthTitle() {
        if (!(presenter instanceof DashboardPresenter)) {
            return;
        }

        DashboardPresenter dashboardPresenter = (DashboardPresenter) presenter;
        Date displayDate = dashboardPresenter.getCurrentDate();
        TextView titleTextView = (TextView) findViewById(R.id.tvMonthTitle);
        if (displayDate != null && titleTextView != null) {
            String displayedMonth = DateUtils.formatUtc(displayDate, getString(R.string.format_mmmm_yyyy));
            titleTextView.setText(displayedMonth);
        }
    }

    public void updateView() {

    }

    @Override
    public void finishView() {
        finish();
    }

    /**
     * Errors stay on screen longer than plain notices.
     */
    public void showToast(int resId, boolean isError) {
        if(isError)
            messenger.showLongToast(resId);
        else
            messenger.showShortToast(resId);
    }

    /**
     * TIME_OUT and UNKNOWN both fall back to the generic error text, while CUSTOM brings its own
     * string resource.
     */
    @Override
    public void onNetworkError(NetworkErrorType networkError) {
        switch (networkError) {
            case NO_INTERNET:
                messenger.showNoInternetError();
                break;
            case TIME_OUT:
                messenger.showShortToast(R.string.error_generic);
                break;
            case CUSTOM:
                messenger.showLongToast(networkError.getMessageResId());
                break;
            case UNKNOWN:
                messenger.showNetworkError(networkError, R.string.error_generic);
                break;
        }
    }

    /**
     * Falls back to the application context when getApplication() returns null. Either one must be
     * a ChecksApp, or the cast throws.
     */
    protected AppComponent getAppComponent() {
        Application a = getApplication();
        return ((ChecksApp)(a != null ? a : getApplicationContext())).getAppComponent();
    }

    protected AppComponent getActivityComponent() {
        return getAppComponent();
    }

    protected void bindViews() {
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Shows the count up to 9 and "9+" above it, so 12 shows as "9+". A count of zero hides the
     * badge. Needs the badge action view that setupNavigationMenu installs, because
     * getActionView() is read without a null check.
     */
    public void setUnreadCount(int count) {
        if(mNavigationView == null) {
            return;
        }

        View badgeActionView = mNavigationView.getMenu().findItem(R.id.messages).getActionView();
        TextView unreadCounter = (TextView) badgeActionView.findViewById(R.id.tvUnreadMessageCounter);
        String value = String.valueOf(count);
        boolean hasUnread = count != 0;
        if(count > 9) {
            value = "9+";
        }
        unreadCounter.setText(value);
        badgeActionView.setVisibility(hasUnread?View.VISIBLE:View.GONE);
    }

    /**
     * The drawer toggle and the menu listener are wired only when the toolbar, the drawer and the
     * action bar all exist. Titles are applied in every case, and a zero resource id leaves them
     * unchanged.
     */
    protected void setupToolbar() {
        if (mToolbar != null && mDrawerLayout != null) {
            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if(actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.menu_button);
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                        R.string.action_add, R.string.action_no);
                mDrawerLayout.addDrawerListener(toggle);
                toggle.syncState();
                setupNavigationMenu();
            }
        }
        setTitle(getTitleResId());
        setActionBarSubtitleRes(getSubtitleResId());
    }

    /**
     * Installs the badge layout on the messages item; setUnreadCount later reads it back from
     * there.
     */
    private void setupNavigationMenu() {
        if(mNavigationView == null) {
            return;
        }

        mNavigationView.getMenu().findItem(R.id.messages).setActionView(R.layout.item_unread_notification_badge);

        mNavigationView.setNavigationItemSelectedListener(this);
    }

    private void closeDrawer() {
        if(mDrawerLayout == null) {
            return;
        }

        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * The same fade is used for entering, exiting and both back-stack pop animations.
     */
    protected void replaceFragment(int containerId, Fragment fragment, boolean backTrace) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(containerId, fragment);
        if(backTrace){
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Runs before onCreate and before injection, so preferences is built here directly from the
     * shared preferences file. That lets the saved locale apply before any resource is resolved.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        preferences = new SettingsPrefs(newBase.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE), new Gson());
        super.attachBaseContext(LocaleUtils.updateLocale(newBase, preferences.getLocale()));
    }

    protected void replaceContentFragment(Fragment fragment, boolean backTrace) {
        replaceFragment(R.id.fl_fragment_container, fragment, backTrace);
    }

    /**
     * Also sets the process-wide default Locale, which affects date and number formatting on every
     * screen, not just this one.
     */
    protected void applyLocale() {
        Locale locale = preferences.getLocale();
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;

        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * Redirects the Activity title to the action bar. A zero id, the default from getTitleResId,
     * keeps the current title.
     */
    @Override
    public void setTitle(int titleId) {
        ActionBar actionBar = getSupportActionBar();
        if(actionBar == null) {
            return;
        }

        if (titleId != 0) {
            actionBar.setTitle(titleId);
        }
    }

    /**
     * A zero id is ignored, matching the default from getSubtitleResId.
     */
    public void setActionBarSubtitleRes(int titleId) {
        ActionBar actionBar = getSupportActionBar();
        if(actionBar == null) {
            return;
        }

        if (titleId != 0) {
           actionBar.setSubtitle(titleId);
        }
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if(actionBar == null) {
            return;
        }
        actionBar.setTitle(title);
    }

    public void setActionBarSubtitle(String subtitle) {
        ActionBar actionBar = getSupportActionBar();
        if(actionBar == null) {
            return;
        }
        actionBar.setSubtitle(subtitle);
    }

    /**
     * Locks only when a password is set and more than 5 minutes have passed since the last pause.
     * An elapsed time of 300001 ms opens the password screen; exactly 300000 ms does not. The
     * flags clear the whole task, so Back cannot skip the lock.
     */
    protected void checkPasswordRequired() {
        if (!passwordPolicy.hasPassword())  {
            return;
        }

        long elapsed = System.currentTimeMillis() - pauseTimestamp;
        long limits = TimeUnit.MINUTES.toMillis(5);

        if (elapsed > limits) {
            Intent intent = new Intent(this, PasswordActivity.class);
            intent.putExtra("EXTRA_REQUEST_CODE", 5);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Only the navigation view is null-checked. The header at index 0 and the version, refresh and
     * settings views must exist in the layout.
     */
    private void setupNavigationHeader() {
        if(mNavigationView == null) {
            return;
        }

        View header = mNavigationView.getHeaderView(0);
        userNameView = (TextView)header.findViewById(R.id.UserName);

        final ImageView userImage = (ImageView) header.findViewById(R.id.userImage);
        // A null tint list keeps the menu icons in their own colours.
        mNavigationView.setItemIconTintList(null);

        header.findViewById(R.id.tv_change_user).setOnClickListener(this::onChangeUserClick);
        header.findViewById(R.id.iv_close_navigation).setOnClickListener(this::onCloseNavigationClick);

        TextView versionView = (TextView)findViewById(R.id.tv_version_name);
        versionView.setText("7.1.22");

        setupToolbarActions();
    }

    private void onChangeUserClick(View view) {
        openChangeUser();
    }

    private void onCloseNavigationClick(View view) {
        closeDrawer();
    }

    private void setupToolbarActions() {
        findViewById(R.id.iv_action_refresh).setOnClickListener(this::onRefreshClick);
        findViewById(R.id.iv_action_settings).setOnClickListener(this::onSettingsClick);
    }

    /**
     * Reloads data only on dashboard screens, but always closes the drawer.
     */
    private void onRefreshClick(View view) {
        if (presenter instanceof DashboardPresenter) {
            DashboardPresenter reloadable = (DashboardPresenter) presenter;
            reloadable.refreshData();
        }

        closeDrawer();
    }

    private void onSettingsClick(View view) {
        openSettings();
    }

    /**
     * Valid only after setupNavigationHeader has run with a navigation view present.
     */
    public void setUserName(String name) {
        userNameView.setText(name);
    }

    /**
     * Order matters. The locale is applied before inflating, so strings resolve in the chosen
     * language. Views are bound before initViews. The presenter is attached before initData and
     * gets the intent extras after it. Toolbar and header setup come last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyLocale();
        setContentView(getLayoutResId());
        messenger = new ErrorHandler(this);
        bindViews();
        initViews();

        // Injected fields such as passwordPolicy and the publishers are not yet set while
        // initViews runs.
        getAppComponent().injectBaseActivity(this);

        injectDependencies();
        if (basePresenter != null) {
            presenter = basePresenter;
        }

        if(presenter != null) {
            presenter.attachView(this);
        }
        initData();

        if (presenter != null) {
            presenter.onCreate(getIntent().getExtras());
        }

        setupToolbar();
        setupNavigationHeader();
        centerToolbarTitle();
        // Hands this screen to the logout handler once setup is finished.
        startPublisher.accept(new LogoutHandler.LogoutArgument(this));
    }

    /**
     * The unbinder only exists if onCreate reached bindViews, and unbinding twice throws. The view
     * is detached before the presenter is disposed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();

        if(presenter != null) {
            presenter.detachView();
            presenter.dispose();
        }
    }

    /**
     * Finds the toolbar's title view by matching its text. Stretching it to full width lets the
     * centred gravity centre it across the whole bar. An empty or unmatched title leaves the
     * toolbar as it is.
     */
    protected void centerToolbarTitle() {
        if(mToolbar == null) {
            return;
        }

        ArrayList<View> outViews = new ArrayList<>(1);
        mToolbar.findViewsWithText(outViews, mToolbar.getTitle(), View.FIND_VIEWS_WITH_TEXT);
        if(outViews.isEmpty()) {
            return;
        }

        TextView titleTextView = (TextView) outViews.get(0);
        titleTextView.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams params = titleTextView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mToolbar.requestLayout();

    }

    /**
     * Always returns false, so the tapped item is not drawn as selected. The target screen gets
     * the presenter's current date, or now when there is no presenter, as the CurrentDate extra.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        Intent intent;
        // Handle navigation view item clicks
        int id = item.getItemId();
        DashboardPresenter dashboardPresenter = (DashboardPresenter) presenter;
        Date currentDate = new Date();
        if(dashboardPresenter != null) {
            currentDate = dashboardPresenter.getCurrentDate();
        }

        switch (id) {
            case R.id.calendar:
                intent = new Intent(this, CalendarActivity.class);
                break;
            case R.id.availability:
                intent = new Intent(this, AvailabilityActivity.class);
                break;
            case R.id.messages:
                intent = new Intent(this, MessagesActivity.class);
                break;
            case R.id.working_hours:
                intent = new Intent(this, WorkingHoursActivity.class);
                break;
            case R.id.reports:
                intent = new Intent(this, ReportsActivity.class);
                break;
            case R.id.work_demand:
                intent = new Intent(this, BraveVanActivity.class);
                break;
            case R.id.statistics:
                intent = new Intent(this, StatisticsActivity.class);
                break;
            case R.id.user_requests:
                intent = new Intent(this, UserRequestsActivity.class);
                break;
            // Privacy policy and logout return early and send no CurrentDate extra.
            case R.id.privacy_policy:
                openPrivacyPolicy();
                closeDrawer();
                return false;
            case R.id.request_holiday:
                intent = new Intent(this, HolidayActivity.class);
                intent.putExtra("EXTRA_REQUEST_TYPE", 0);
                break;
            case R.id.logout:
                logoutPublisher.accept(new LogoutConfirmationDialog.LogoutConfirmationArgument(this));
                return false;
            default:
                return false;
        }
        // REORDER_TO_FRONT brings an existing instance forward instead of stacking a copy.
        // setFlags replaces any flags set earlier.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("CurrentDate", currentDate);
        startActivity(intent);

        closeDrawer();
        return false;
    }

    /**
     * On a device with no app for the link, the ActivityNotFoundException is reported instead of
     * crashing.
     */
    private void openPrivacyPolicy() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri
                .parse(getResources().getString(R.string.url_privacy_policy)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            messenger.handleError("No app to handle action was found");
        }
    }

    /**
     * finishAffinity closes every screen of this task, so only the change-user screen remains.
     */
    private void openChangeUser() {
        Intent intent = new Intent(this, ChangeUserActivity.class);
        startActivity(intent);
        closeDrawer();
        finishAffinity();
    }

    /**
     * Uses the same date rule as the navigation menu: the dashboard date if there is one,
     * otherwise now.
     */
    private void openSettings() {
        Date currentDate = new Date();
        if(presenter instanceof  DashboardPresenter) {
            DashboardPresenter dashboardPresenter = (DashboardPresenter) presenter;
            currentDate =dashboardPresenter.getCurrentDate();
        }
        Intent settingsIntent = new Intent(this, SettingsActivity.class);
        settingsIntent.putExtra("CurrentDate", currentDate);
        startActivity(settingsIntent);
        closeDrawer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home is consumed by the drawer when one exists. Without a drawer the screen finishes,
        // and the event still reaches super.
        if(id == android.R.id.home) {
            if(mDrawerLayout != null) {
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
            } else {
                finish();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume compares against this timestamp for the lock.
        pauseTimestamp = System.currentTimeMillis();
    }

    /**
     * Restores the timestamp after the process is recreated, when the static would otherwise reset
     * to load time and skip the lock. If the key is missing, it uses now.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pauseTimestamp = savedInstanceState.getLong("SAVED_PAUSE_TIMESTAMP", System.currentTimeMillis());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lock check runs before the badge refresh each time the screen returns.
        checkPasswordRequired();
        refreshUnreadBadge();
    }

    /**
     * Refreshes only when the messages item is visible and the presenter can load notifications.
     */
    private void refreshUnreadBadge() {
        if (mNavigationView != null && mNavigationView.getMenu().findItem(R.id.messages).isVisible() && presenter instanceof DashboardPresenter) {
            ((DashboardPresenter)presenter).refreshNotifications();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("SAVED_PAUSE_TIMESTAMP", pauseTimestamp);
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (presenter != null) {
            presenter.start();
        }
    }

    /**
     * Needs a bound navigation view and a menu item with this id.
     */
    public void setMenuItemVisible(int menuItemId, boolean isVisible) {
        mNavigationView.getMenu().findItem(menuItemId).setVisible(isVisible);
    }
}
