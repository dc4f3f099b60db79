package com.galtaren.checks.ui.calendar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;

import app.dialog2.ActionConfirmationDialog;
import app.dialog2.ActionConfirmationDialogConfig;
import app.monthlycalendar.MonthlyCalendarFragment;
import app.util.DatePickerFragment;
import app.weeklycalendar.WeeklyCalendarFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtaren.Checks.R;
import com.galtaren.checks.data.remote.NetworkErrorType;
import com.galtaren.checks.ui.base.BaseActivity;
import com.galtaren.checks.ui.base.DashboardPresenter;
import com.galtaren.checks.ui.splashScreen.SplashScreen;

import java.util.Date;

/**
 * Hosts a monthly or weekly calendar fragment in fl_fragment_container. Title clicks, arrow
 * buttons and date-picker results are forwarded to whichever fragment is shown.
 */
public class CalendarActivity extends BaseActivity
        implements CalendarNavigator, DatePickerFragment.DatePickerListener {

    @BindView(R.id.tvMonthTitle)
    TextView tvMonthTitle;

    private Date currentDate;

    private MenuItem changeViewMenuItem;

    /**
     * Takes the date from the presenter when it is a DashboardPresenter; otherwise the last
     * currentDate is reused, possibly null.
     */
    private void switchCalendarView() {
        Fragment currentFragment = getCurrentFragment();

        if (presenter instanceof DashboardPresenter) {
            currentDate = ((DashboardPresenter) presenter).getCurrentDate();
        }

        if (currentFragment instanceof WeeklyCalendarFragment) {
            replaceFragment(MonthlyCalendarFragment.newInstance(currentDate), false, true);
        } else {
            replaceFragment(WeeklyCalendarFragment.newInstance(currentDate), false, true);
        }
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
    }

    /**
     * replace() removes the fragment in the container. With addToBackStack false, Back cannot
     * return to it.
     */
    private void replaceFragment(Fragment fragment, boolean addToBackStack, boolean animate) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (animate) {
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }

        if (addToBackStack) {
            transaction.addToBackStack(null);
        }

        transaction.replace(R.id.fl_fragment_container, fragment).commit();
    }

    private void requestNotificationPermission() {
        // POST_NOTIFICATIONS must be requested at runtime only from API 33; below that no request
        // is made.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, getString(R.string.rationale_ask),
                    123, Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    private void updateViewIcon() {
        if (getCurrentFragment() instanceof MonthlyCalendarFragment) {
            changeViewMenuItem.setIcon(R.drawable.ic_month_view);
        } else {
            changeViewMenuItem.setIcon(R.drawable.ic_list_week_view);
        }
    }

    /**
     * The same key is used for the exit dialog config and for the result listener registered in
     * onCreate.
     */
    private static final String EXIT_REQUEST_KEY = "RK_EXIT";

    @Override
    protected void initViews() {
        getActivityComponent().inject(this);

    }

    @Override
    public void onDateChosen(Date selectedDate, int requestCode) {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof DatePickerFragment.DatePickerListener) {
            ((DatePickerFragment.DatePickerListener) currentFragment).onDateChosen(selectedDate, requestCode);
        }
    }

    @Override
    public void onNetworkError(NetworkErrorType error) {
        super.onNetworkError(error);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The date extra is optional. Without it currentDate stays null and the first fragment
        // receives null.
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            if (arguments.containsKey("CurrentDate")) {
                currentDate = (Date) arguments.getSerializable("CurrentDate");
            }
        }

        // After a recreate the fragment manager restores the shown fragment, so a monthly one is
        // added only on first creation.
        if (getCurrentFragment() == null) {
            Fragment calendar = MonthlyCalendarFragment.newInstance(currentDate);
            // Opened from a push notification: the calendar presenter then opens the messages.
            calendar.getArguments().putBoolean("HasNotification", getIntent().getBooleanExtra("HasNotification", false));
            replaceFragment(calendar, false, false);
        }

        // Bound to this activity's lifecycle, so results are delivered only while it is started.
        getSupportFragmentManager().setFragmentResultListener(EXIT_REQUEST_KEY, this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
                if (EXIT_REQUEST_KEY.equals(requestKey)) {
                    String action = bundle.getString("RK_ACTION_RESULT");
                    // Only the positive answer exits. Any other result leaves the activity open.
                    if ("RES_POSITIVE".equals(action)) {
                        Intent i = new Intent(getApplicationContext(), SplashScreen.class);
                        // If SplashScreen is already in the task, the activities above it are
                        // closed.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("EXIT", true);
                        startActivity(i);
                        finish();
                    }
                }
            }
        });

        requestNotificationPermission();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_calendar, menu);
        changeViewMenuItem = menu.findItem(R.id.action_change_view);
        return super.onCreateOptionsMenu(menu);
    }

    @OnClick(R.id.tvMonthTitle)
    public void onCurrentMonthClick() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof CalendarActionListener) {
            ((CalendarActionListener) currentFragment).onCalendarAction(CalendarActionListener.CalendarAction.OPEN_CURRENT_MONTH);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only the first Back event opens the exit dialog. Held-key repeats fall through to the
        // default handling. Returning true suppresses the default Back behaviour.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Resources resources = getResources();
            DialogFragment dialog = ActionConfirmationDialog.create(
                    new ActionConfirmationDialogConfig(EXIT_REQUEST_KEY,
                            resources.getString(R.string.title_warning),
                            resources.getString(R.string.message_exit_confirmation),
                            resources.getString(R.string.action_yes),
                            resources.getString(R.string.action_no), false, true
                    )
            );
            dialog.show(getSupportFragmentManager(), null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btnNextMonth)
    public void onNextMonthClick() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof CalendarActionListener) {
            ((CalendarActionListener) currentFragment).onCalendarAction(CalendarActionListener.CalendarAction.NEXT_MONTH);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, this one included, is still passed to the superclass.
        if (item.getItemId() == R.id.action_change_view) {
            switchCalendarView();
            updateViewIcon();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btnPreviousMonth)
    public void onPreviousMonthClick() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof CalendarActionListener) {
            ((CalendarActionListener) currentFragment).onCalendarAction(CalendarActionListener.CalendarAction.PREVIOUS_MONTH);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can dispatch its callbacks to this activity.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showTitle(String title) {
        // The message text goes into the month title view.
        tvMonthTitle.setText(title);
    }

    @Override
    public <T extends DashboardPresenter<?>> void attachPresenter(T data) {
        this.presenter = data;
        data.refreshNotifications();
    }

    @Override
    protected void injectDependencies() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_calendar_activity;
    }

    @Override
    protected void initData() {
    }
}
