/*
 * Tests the calendar for a user already stored on the device, whom the launcher takes straight to
 * the calendar without the sign-in screens. storedUser() writes the preferences and the local user
 * before each test, and calendarOn() launches the app and moves the calendar to a chosen day. Each
 * test then acts on the screen and checks the outcome on screen, in the intents the host kept, or
 * in the server's data.
 */
package com.galtaren.checks.calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;


import app.data.repository.LocalUserDataSource;
import app.dialog2.ActionConfirmationDialog;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.LocalServer;
import com.galtaren.checks.data.model.UserDetails;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.galtaren.checks.ui.messages.MessagesActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Date;


/**
 * In the calendar of a stored user (Anna) against the replacement server, offered shifts
 * accepted, exit with confirmation, the notification permission, the unread badge, the privacy policy, and the
 * calendar opened from a notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class CalendarTest {
    /**
     * Milliseconds in a day; the day offsets ignore daylight-saving changes.
     */
    private static final long DAY = 86400000L;
    @Rule
    public final LocalServer server = new LocalServer();
    private final AppHost host = new AppHost();

    @Before
    public void storedUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // UserID 11 matches the stored user's ID, and the notification count below filters by the
        // same number.
        app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putString("code", "DEMO")
                .putString("serverAddress", server.get().baseUrl()).putInt("UserID", 11).commit();
        UserDetails anna = new UserDetails();
        anna.setUserID(11);
        anna.setUserName("anna");
        anna.setPassword("anna123");
        anna.setName("Anna de Vries");
        // blockingAwait() makes the insert finish before the test launches the app.
        new LocalUserDataSource().insert(anna).blockingAwait();
        // Granted by default so the calendar does not ask; the permission test denies it again
        // before launching.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private CalendarActivity calendarOn(long offsetDays) {
        host.launch();
        CalendarActivity calendar = (CalendarActivity) host.waitFor(() -> host.top() instanceof CalendarActivity);
        host.settle();
        // The offset is added to the current time: offsetDays 4 chooses the moment four days
        // ahead.
        calendar.onDateChosen(new Date(System.currentTimeMillis() + offsetDays * DAY), 0);
        host.settle();
        frames();
        return calendar;
    }

    /** Lets the pending frames run, so lists lay out the rows they were given. */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Indexes into the seeded roster array directly, so the seed's order matters.
     */
    private JsonObject seededRoster(int index) {
        // The seed's dated rosters come first: [0] is offered in 4 days, [2] is 3 days ago (15:00-23:00).
        return server.get().data().getAsJsonArray("rosters").get(index).getAsJsonObject();
    }

    private ActionConfirmationDialog exitDialog(CalendarActivity calendar) {
        // Back goes to the activity as a key event; the confirmation appears as a fragment in the
        // activity's own manager.
        calendar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.settle();
        return (ActionConfirmationDialog) calendar.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActionConfirmationDialog).findFirst().orElseThrow();
    }

    @Test
    public void backAsksBeforeLeavingTheApp() {
        CalendarActivity calendar = calendarOn(0);
        exitDialog(calendar).getView().findViewById(R.id.btnNegativeAction).performClick();
        host.settle();
        // The negative button keeps the calendar open, so the same dialog can be asked for again.
        assertFalse(calendar.isFinishing());
        exitDialog(calendar).getView().findViewById(R.id.btnPositiveAction).performClick();
        host.settle();
        // Confirming closes every activity the host started, not only the calendar.
        assertTrue(host.activities().stream().allMatch(a -> a.isFinishing() || a.isDestroyed()));
    }

    @Test
    public void notificationPermissionIsAskedWhenNotGranted() {
        // Denied before launching, so the calendar finds the permission missing and requests it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowActivity.PermissionsRequest asked = shadowOf(calendarOn(0)).getLastRequestedPermission();
        assertEquals(123, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, asked.requestedPermissions);
    }

    @Test
    public void drawerShowsTheUnreadMessageCount() {
        // Counts the stored user's seeded notifications whose Status is not 2, the number the
        // badge has to show.
        long unread = server.get().data().getAsJsonArray("notifications").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(n -> n.get("AppUserID").getAsInt() == 11 && n.get("Status").getAsInt() != 2).count();
        CalendarActivity calendar = calendarOn(0);
        // The badge is the action view of the messages menu item.
        TextView badge = (TextView) ((NavigationView) calendar.findViewById(R.id.nav_view)).getMenu().findItem(R.id.messages).getActionView();
        host.waitFor(() -> badge.getText().toString().equals(String.valueOf(unread)));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void privacyPolicyOpensInTheBrowser() {
        CalendarActivity calendar = calendarOn(0);
        ((NavigationView) calendar.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.privacy_policy, 0);
        host.settle();
        // The browser intent has no component, so step() kept it in elsewhere; the last one is the
        // newest.
        Intent browser = host.elsewhere().get(host.elsewhere().size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(calendar.getString(R.string.url_privacy_policy), browser.getDataString());
    }

    @Test
    public void openedFromANotificationTheCalendarOpensTheMessages() {
        // As the splash starts it when the app was opened from a push notification.
        Application app = RuntimeEnvironment.getApplication();
        // Started through the application rather than the host; the next step() takes it from the
        // same started-activity queue as any other intent.
        app.startActivity(new Intent(app, CalendarActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("CurrentDate", new Date()).putExtra("HasNotification", true));
        host.waitFor(() -> host.top() instanceof MessagesActivity);
        // The calendar stays first on the stack, under the messages screen.
        assertTrue(host.activities().get(0) instanceof CalendarActivity);
    }

    @Test
    public void offeredShiftIsAccepted() {
        CalendarActivity calendar = calendarOn(0);
        shadowOf(calendar).clickMenuItem(R.id.action_change_view);
        host.settle();
        // Four days ahead is the day of seeded roster 0.
        calendar.onDateChosen(new Date(System.currentTimeMillis() + 4 * DAY), 0);
        host.waitFor(() -> calendar.findViewById(R.id.acceptShiftsBar).getVisibility() == View.VISIBLE);
        calendar.findViewById(R.id.btnAcceptShifts).performClick();
        // Waits on the server's data, so it passes only once the app's accept request has changed
        // the roster there.
        host.waitFor(() -> !seededRoster(0).has("_NeedsAcceptance"));
        host.settle();
        assertEquals(View.GONE, calendar.findViewById(R.id.acceptShiftsBar).getVisibility());
    }
}
