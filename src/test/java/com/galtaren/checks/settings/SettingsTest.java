/*
 * Drives the settings screens end to end under Robolectric. Each test signs in through SignIn and
 * walks from the calendar into the settings list, then on to the language dialog or the lock
 * screen. It types PINs on the keypad and checks both what the screens show and what SettingsPrefs
 * holds afterwards. AppHost tracks the top activity and waits for conditions, while LocalServer
 * backs the sign-in. The static pause timestamp in BaseActivity is reset before each test, so the
 * background lock only fires where a test moves it back on purpose.
 */
package com.galtaren.checks.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.LocalServer;
import com.galtaren.checks.SignIn;
import com.galtaren.checks.ui.base.BaseActivity;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.galtaren.checks.ui.password.setting.PasswordSettingsActivity;
import com.galtaren.checks.ui.password.validate.PasswordActivity;
import com.galtaren.checks.ui.settings.SettingsActivity;
import com.galtaren.checks.ui.splashScreen.SplashScreen;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.prefs.SettingsPrefs;
import language.LanguageDialogFragment;

/** The settings list, the language, and the app lock, also at the start with a PIN. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Keypad buttons indexed by digit value, so enterPin can map a character c to DIGITS[c - '0'];
     * for '7' that is index 7, digitButton7.
     */
    private static final int[] DIGITS = {R.id.digitButton0, R.id.digitButton1, R.id.digitButton2, R.id.digitButton3,
            R.id.digitButton4, R.id.digitButton5, R.id.digitButton6, R.id.digitButton7, R.id.digitButton8, R.id.digitButton9};

    /**
     * Runs as a JUnit rule so every test gets the local server that the sign-in and settings
     * screens talk to.
     */
    @Rule
    public final LocalServer server = new LocalServer();
    /**
     * A fresh AppHost for each test, since JUnit builds a new instance of the class per test
     * method.
     */
    private final AppHost host = new AppHost();

    /**
     * Runs before every test because pauseTimestamp is static and could otherwise keep the value
     * an earlier test, such as the background lock test, left behind.
     */
    @Before
    public void startServer() throws Exception {
        // The host never sends screens to the background, so the lock's timer starts now, as if the
        // app had just been in use.
        setPausedAt(System.currentTimeMillis());
    }

    @Test
    public void settingsListLanguageLockAndLogin() {
        // The list is read as text, so the three titles only need to appear somewhere in what
        // SignIn.shown collects, in any order.
        Activity settings = openSettings();
        String shown = SignIn.shown(settings);
        assertTrue(shown.contains(settings.getString(R.string.title_settings_language)));
        assertTrue(shown.contains(settings.getString(R.string.title_settings_lock)));
        assertTrue(shown.contains(settings.getString(R.string.title_settings_login)));
    }

    @Test
    public void aNewLanguageRestartsTheAppInThatLanguage() {
        Activity settings = openSettings();
        pickLanguage(settings, 1); // English
        // Changing the language recreates the settings screen; waiting for a SettingsActivity that
        // is not the old instance proves the restart happened before its text is read.
        Activity english = host.waitFor(() -> host.top() instanceof SettingsActivity && host.top() != settings);
        assertTrue(SignIn.shown(english).contains("Language"));
        // The calendar's drawer item is checked after a fresh launch, so the language is known to
        // carry beyond the settings screen.
        Activity calendar = relaunch();
        assertEquals("Calendar", calendarItem(calendar));
        calendar.findViewById(R.id.iv_action_settings).performClick();
        // Each wait compares against the instance just before it (english, then again), since
        // comparing against settings would already pass on the first recreated screen.
        Activity again = host.waitFor(() -> host.top() instanceof SettingsActivity && host.top() != english);
        pickLanguage(again, 0); // Nederlands
        Activity dutch = host.waitFor(() -> host.top() instanceof SettingsActivity && host.top() != again);
        assertTrue(SignIn.shown(dutch).contains("Taal"));
        assertEquals("Kalender", calendarItem(relaunch()));
    }

    /** The app started again from the launcher, as the user would after leaving the settings. */
    private Activity relaunch() {
        host.launch();
        return host.waitFor(() -> host.top() instanceof CalendarActivity);
    }

    /**
     * Reads the title from the drawer's menu without opening the drawer.
     */
    private static String calendarItem(Activity calendar) {
        return ((NavigationView) calendar.findViewById(R.id.nav_view)).getMenu().findItem(R.id.calendar).getTitle().toString();
    }

    @Test
    public void aPinSetTwiceIsAskedForAtTheNextLaunch() {
        // openLock waits until the lock screen's list has rows, so the edit button can be clicked
        // as soon as it returns.
        Activity lock = openLock();
        lock.findViewById(R.id.btnEditPassword).performClick();
        Activity pin = host.waitFor(() -> host.top() instanceof PasswordActivity);
        // A new PIN takes two passes, the entry and the repeat; enterPin waits for each title so
        // the second set of digits is not typed into the first step.
        enterPin(pin, "24680", R.string.title_enter_new_password);
        enterPin(pin, "24680", R.string.title_repeat_password);
        returnResult(host, pin);
        // The wait is for the change-PIN action to appear on the lock screen after it has taken
        // the result.
        host.waitFor(() -> SignIn.withText(lock.getWindow().getDecorView(), lock.getString(R.string.action_change_pin)) != null);

        // A second AppHost stands for a fresh start of the app, which must meet the PIN gate
        // first.
        AppHost launch = new AppHost();
        launch.launch();
        Activity gate = launch.waitFor(() -> launch.top() instanceof PasswordActivity);
        // A wrong PIN first: the gate must answer with the incorrect-PIN toast.
        enterPin(gate, "13579", R.string.title_enter_password);
        assertEquals(gate.getString(R.string.error_pin_incorrect), ShadowToast.getTextOfLatestToast());
        ((TextView) gate.findViewById(R.id.passwordInput)).setText("");
        // With the input emptied after the failed try, the correct digits form the whole PIN
        // rather than being appended to 13579.
        enterPin(gate, "24680", R.string.title_enter_password);
        returnResult(launch, gate);
        // Either the splash or the calendar counts as getting past the gate, since the launch may
        // still be on the splash when the wait checks.
        launch.waitFor(() -> launch.top() instanceof SplashScreen || launch.top() instanceof CalendarActivity);
    }

    @Test
    public void thePinIsChangedAfterTheOldOne() {
        // openLockWithPin stores the PIN in the preferences before the lock screen opens.
        Activity lock = openLockWithPin("24680");
        lock.findViewById(R.id.tvEditPassword).performClick();
        Activity pin = host.waitFor(() -> host.top() instanceof PasswordActivity);
        // Changing the PIN asks for the old one first, then the new one twice; the three titles
        // fix that order.
        enterPin(pin, "24680", R.string.title_enter_password);
        enterPin(pin, "11223", R.string.title_enter_new_password);
        enterPin(pin, "11223", R.string.title_repeat_password);
        // Only waits for the PIN screen to finish, then reads the stored PIN straight from the
        // preferences file.
        host.waitFor(pin::isFinishing);
        assertEquals("11223", prefs().getCustomerPassword());
    }

    @Test
    public void biometricUnlockIsSwitchedWhereTheDeviceOffersIt() {
        // Robolectric's biometric shadow reports that the device can authenticate, set before the
        // lock screen opens.
        Context app = RuntimeEnvironment.getApplication();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        Activity lock = openLockWithPin("24680");
        View toggle = lock.findViewById(R.id.swBiometricAuth);
        assertNotNull(toggle);
        // Turning the switch on asks for the current PIN first; the preference is read only after
        // that screen has returned its result.
        toggle.performClick();
        Activity pin = host.waitFor(() -> host.top() instanceof PasswordActivity);
        enterPin(pin, "24680", R.string.title_enter_password);
        returnResult(host, pin);
        assertTrue(prefs().getBiometricAuthEnabled());
    }

    @Test
    public void noBiometricSwitchWhereTheDeviceHasNone() {
        Context app = RuntimeEnvironment.getApplication();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        // With authentication reported unavailable, the switch's view is absent from the layout,
        // not merely hidden.
        Activity lock = openLockWithPin("24680");
        assertNull(lock.findViewById(R.id.swBiometricAuth));
    }

    @Test
    public void theLockIsRemovedAfterThePin() {
        Activity lock = openLockWithPin("24680");
        // The remove action also asks for the PIN before it takes effect.
        lock.findViewById(R.id.txtChangePassword).performClick();
        Activity pin = host.waitFor(() -> host.top() instanceof PasswordActivity);
        enterPin(pin, "24680", R.string.title_enter_password);
        returnResult(host, pin);
        // After removal the stored PIN is expected to be empty and the remove action itself to be
        // gone from the screen.
        assertEquals("", prefs().getCustomerPassword());
        assertEquals(View.GONE, lock.findViewById(R.id.txtChangePassword).getVisibility());
    }

    @Test
    public void fiveMinutesInTheBackgroundLockTheApp() throws Exception {
        // The PIN is stored only after sign-in, so the sign-in itself is not gated.
        Activity calendar = SignIn.asAnna(host);
        prefs().setCustomerPassword("24680");
        // The calendar is paused and resumed by hand because the host never sends screens to the
        // background; between the two calls the pause time is moved six minutes back, past the
        // five minutes the test is named for.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(calendar);
        setPausedAt(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(6));
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(calendar);
        // The resume is what should open the PIN screen, so the wait starts right after it.
        Activity pin = host.waitFor(() -> host.top() instanceof PasswordActivity);
        enterPin(pin, "24680", R.string.title_enter_password);
        // Android pauses the lock screen as the next one opens (the host does not).
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(pin);
        // The lock cleared the task; unlocking goes on through the splash.
        host.waitFor(() -> host.top() instanceof SplashScreen || host.top() instanceof CalendarActivity && host.top() != calendar);
    }

    /**
     * Signs in and opens settings through the calendar's settings icon, waiting for a
     * SettingsActivity on top.
     */
    private Activity openSettings() {
        Activity calendar = SignIn.asAnna(host);
        calendar.findViewById(R.id.iv_action_settings).performClick();
        return host.waitFor(() -> host.top() instanceof SettingsActivity);
    }

    /**
     * The lock screen counts as ready only when its account list exists and has laid out at least
     * one row, so callers can click its controls right away.
     */
    private Activity openLock() {
        Activity settings = openSettings();
        SignIn.tapRow(settings, settings.getString(R.string.title_settings_lock));
        return host.waitFor(() -> host.top() instanceof PasswordSettingsActivity
                && host.top().findViewById(R.id.rvManageAccount) != null
                && ((RecyclerView) host.top().findViewById(R.id.rvManageAccount)).getChildCount() > 0);
    }

    private Activity openLockWithPin(String pin) {
        Activity settings = openSettings();
        // The PIN is written before the row is tapped, so it is already stored when the lock
        // screen opens.
        prefs().setCustomerPassword(pin);
        SignIn.tapRow(settings, settings.getString(R.string.title_settings_lock));
        return host.waitFor(() -> host.top() instanceof PasswordSettingsActivity
                && ((RecyclerView) host.top().findViewById(R.id.rvManageAccount)).getChildCount() > 0);
    }

    /**
     * row is the position in the language list as laid out: 1 for English and 0 for Nederlands in
     * the test above.
     */
    private void pickLanguage(Activity settings, int row) {
        SignIn.tapRow(settings, settings.getString(R.string.title_settings_language));
        // More than one row must be attached before tapping, since index 1 is used and the dialog
        // may still be filling its list.
        host.waitFor(() -> languageList(settings) != null && languageList(settings).getChildCount() > 1);
        languageList(settings).getChildAt(row).performClick();
    }

    /**
     * Searches the activity's fragments for the language dialog; it returns null until the dialog
     * has a view, which the wait in pickLanguage allows for.
     */
    private static RecyclerView languageList(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof LanguageDialogFragment && f.getView() != null) return f.getView().findViewById(R.id.rvLanguages);
        }
        return null;
    }

    /** Types the PIN on the keypad once the screen asks for it with this title, then confirms. */
    private void enterPin(Activity activity, String pin, int titleRes) {
        // The title is resolved from the activity's own resources, so a screen in another language
        // is compared against its own text.
        String title = activity.getString(titleRes);
        // Waiting on the title, not just the screen, keeps digits meant for a later step from
        // landing in the step still shown.
        host.waitFor(() -> {
            TextView shown = activity.findViewById(R.id.titleText);
            return shown != null && title.contentEquals(shown.getText());
        });
        // Each character is mapped by its offset from '0', so '2' clicks DIGITS[2]; the PIN is
        // expected to hold digits only.
        for (char digit : pin.toCharArray()) activity.findViewById(DIGITS[digit - '0']).performClick();
        activity.findViewById(R.id.confirmButton).performClick();
    }

    /** Waits until the called screen has finished and the screen below has taken its result. */
    private static void returnResult(AppHost host, Activity called) {
        // isFinishing can turn true before the screen below sees the result, so settle is called
        // to let that pending work run.
        host.waitFor(called::isFinishing);
        host.settle();
    }

    private static void setPausedAt(long time) throws ReflectiveOperationException {
        // pauseTimestamp is private to BaseActivity, so it is reached by reflection; setLong with
        // a null target works only because the field is static.
        Field paused = BaseActivity.class.getDeclaredField("pauseTimestamp");
        paused.setAccessible(true);
        paused.setLong(null, time);
    }

    /**
     * Builds a fresh SettingsPrefs over the same preferences file the screens write, so each call
     * sees their latest saved values.
     */
    private static SettingsPrefs prefs() {
        return new SettingsPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE), new Gson());
    }
}
