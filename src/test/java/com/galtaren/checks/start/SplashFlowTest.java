/*
 * Runs the app's start-up under Robolectric with a user stored as an earlier login leaves it. Each
 * test seeds the MyPrefsFile settings and the local user store through storeAnna before
 * host.launch. It then waits through AppHost until an activity is on top or a toast appears, and
 * checks activities, toasts, settings, the local store and the data LocalServer recorded.
 * pressBack and dialogOf drive the calendar's exit dialog.
 */
package com.galtaren.checks.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.LocalServer;
import com.galtaren.checks.data.model.UserDetails;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.galtaren.checks.ui.login.LoginActivity;
import com.galtaren.checks.ui.splashScreen.SplashScreen;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.data.repository.LocalUserDataSource;

/** The splash start-up with a user who logged in before, its error paths, and exit from the calendar. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    /**
     * JUnit 4 builds a new test instance for each method, so every test gets its own server and
     * host.
     */
    @Rule
    public final LocalServer server = new LocalServer();
    private final AppHost host = new AppHost();
    /**
     * storeAnna seeds it, and the assertions read back what the start-up wrote to it.
     */
    private final SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

    /** Stores anna as her last login left her: code, server address and user id in the settings, the user in the local store. */
    private void storeAnna(String password, String serverAddress) {
        // commit writes synchronously and blockingAwait below waits for the insert, so both are in
        // place before launch; UserID 11 matches the user row inserted below.
        settings.edit().putString("code", "DEMO").putString("serverAddress", serverAddress).putInt("UserID", 11).commit();
        UserDetails user = new UserDetails();
        user.setUserID(11);
        user.setChecksUserID(1001);
        user.setUserName("anna");
        user.setPassword(password);
        user.setName("Anna de Vries");
        new LocalUserDataSource().insert(user).blockingAwait();
    }

    /**
     * The cast holds because the wait returns only once a CalendarActivity is on top.
     */
    private CalendarActivity startInCalendar() {
        storeAnna("anna123", server.get().baseUrl());
        host.launch();
        return (CalendarActivity) host.waitFor(() -> host.top() instanceof CalendarActivity);
    }

    @Test
    public void storedUserStartsInTheCalendarWithDataLoadedAndThePushTokenRegistered() {
        startInCalendar();
        host.settle();
        long calendars = host.activities().stream().filter(a -> a instanceof CalendarActivity).count();
        assertEquals(1, calendars);
        JsonArray tokens = server.get().data().getAsJsonArray("tokens");
        assertEquals(1, tokens.size());
        JsonObject token = tokens.get(0).getAsJsonObject();
        assertEquals(11, token.get("UserID").getAsInt());
        // The FirebaseMessaging stub keeps one token in its own preferences, so this call yields
        // the value any earlier getToken returned.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), token.get("NotificationToken").getAsString());
        assertEquals("4.7", settings.getString("KEY_SERVICE_VERSION", ""));
        assertEquals(server.get().data().getAsJsonObject("settings").get("TimeZone").getAsString(), settings.getString("TimeZone", ""));
    }

    @Test
    public void storedUserThatTheServerNoLongerAcceptsIsDroppedAndLoginOpens() {
        // The server does not accept this password, so the start-up is expected to clear the
        // stored user.
        storeAnna("an-old-password", server.get().baseUrl());
        host.launch();
        host.waitFor(() -> host.top() instanceof LoginActivity);
        host.settle();
        assertEquals(host.top().getString(R.string.error_user_invalid), ShadowToast.getTextOfLatestToast());
        // With a default of 0, a removed key fails this check too, so the start-up must write -1
        // explicitly.
        assertEquals(-1, settings.getInt("UserID", 0));
        assertNull(new LocalUserDataSource().getUserDetails(11).blockingGet());
        assertEquals(0, server.get().data().getAsJsonArray("tokens").size());
    }

    @Test
    public void changedServerAddressIsStoredAndTheStartUpRunsAgainsTheNewOne() {
        // The stored address differs from the running server's; the test expects the calendar to
        // open anyway and serverAddress to be replaced by the server's base URL.
        storeAnna("anna123", "http://127.0.0.1:1/");
        host.launch();
        host.waitFor(() -> host.top() instanceof CalendarActivity);
        assertEquals(server.get().baseUrl(), settings.getString("serverAddress", ""));
        assertEquals(1, server.get().data().getAsJsonArray("tokens").size());
    }

    @Test
    public void unreachableServerShowsTheErrorAndClosesTheSplashAfterAWhile() {
        storeAnna("anna123", server.get().baseUrl());
        // The server is stopped after seeding, so the stored address points at a server that no
        // longer answers.
        server.get().stop();
        host.launch();
        SplashScreen splash = (SplashScreen) host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(splash.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast());
        // Right after the toast the splash is still open; it finishes only once the task has been
        // moved back, which the next wait catches.
        assertFalse(splash.isFinishing());
        host.waitFor(() -> shadowOf(splash).isTaskMovedToBack());
        assertTrue(splash.isFinishing());
    }

    private DialogFragment pressBack(FragmentActivity activity) {
        // Both key events are needed: an activity acts on back at key up, after it has seen the
        // matching key down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // DialogFragment.show commits its transaction asynchronously, so the dialog has to be
        // waited for.
        host.waitFor(() -> dialogOf(activity) != null);
        return dialogOf(activity);
    }

    /**
     * Returns the first DialogFragment whose dialog exists, or null; it is used both to wait for
     * the exit dialog and to check that it has gone.
     */
    private static DialogFragment dialogOf(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void backInTheCalendarAsksAndYesSendsTheAppAway() {
        CalendarActivity calendar = startInCalendar();
        DialogFragment dialog = pressBack(calendar);
        assertEquals(calendar.getString(R.string.message_exit_confirmation), ((TextView) dialog.getDialog().findViewById(R.id.tvDescription)).getText().toString());
        dialog.getDialog().findViewById(R.id.btnPositiveAction).performClick();
        host.settle();
        List<Activity> all = host.activities();
        // The last entry of host.activities() is taken as the newest; after Yes it must be a
        // SplashScreen started with EXIT set.
        Activity exit = all.get(all.size() - 1);
        assertTrue(exit instanceof SplashScreen && exit.getIntent().getBooleanExtra("EXIT", false));
        assertTrue(shadowOf(exit).isTaskMovedToBack());
        assertTrue(all.stream().allMatch(Activity::isFinishing));
    }

    @Test
    public void backInTheCalendarAndNoStaysInTheCalendar() {
        CalendarActivity calendar = startInCalendar();
        DialogFragment dialog = pressBack(calendar);
        dialog.getDialog().findViewById(R.id.btnNegativeAction).performClick();
        host.settle();
        assertNull(dialogOf(calendar));
        assertFalse(calendar.isFinishing());
        assertTrue(host.top() == calendar);
    }
}
