package com.galtaren.checks.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.repository.LocalUserDataSource;
import app.dialog2.ActionConfirmationDialog;
import app.weeklycalendar.WeeklyCalendarFragment;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.data.model.UserDetails;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Date;

import localserver.ChecksServer;
import roster2.RosterDetailsFragment;

/** J18-J21 and J06: the calendar of a stored user (Anna) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class CalendarTest {
    private static final long DAY = 86400000L;
    private ChecksServer server;
    private final AppHost host = new AppHost();

    @Before
    public void storedUser() throws Exception {
        server = ChecksServer.start(0);
        System.setProperty("checks.distributorUrl", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putString("code", "DEMO")
                .putString("serverAddress", server.baseUrl()).putInt("UserID", 11).commit();
        UserDetails anna = new UserDetails();
        anna.setUserID(11);
        anna.setUserName("anna");
        anna.setPassword("anna123");
        anna.setName("Anna de Vries");
        new LocalUserDataSource().insert(anna).blockingAwait();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private CalendarActivity calendarOn(long offsetDays) {
        host.launch();
        CalendarActivity calendar = (CalendarActivity) host.waitFor(() -> host.top() instanceof CalendarActivity);
        host.settle();
        calendar.onDateChosen(new Date(System.currentTimeMillis() + offsetDays * DAY), 0);
        host.settle();
        frames();
        return calendar;
    }

    /** Lets the pending frames run, so lists lay out the rows they were given. */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static FragmentManager sheets(CalendarActivity calendar) {
        return calendar.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container).getChildFragmentManager();
    }

    private JsonObject seededRoster(int index) {
        // The seed's dated rosters come first: [0] is offered in 4 days, [2] is 3 days ago (15:00-23:00).
        return server.data().getAsJsonArray("rosters").get(index).getAsJsonObject();
    }

    @Test
    public void monthShowsTheShiftsOfTheChosenDay() {
        CalendarActivity calendar = calendarOn(-3);
        assertTrue(texts(calendar.findViewById(R.id.recyclerView)).contains("15:00 - 23:00"));
    }

    @Test
    public void weekViewShowsSevenDays() {
        CalendarActivity calendar = calendarOn(0);
        shadowOf(calendar).clickMenuItem(R.id.action_change_view);
        host.settle();
        Fragment week = calendar.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        assertTrue(week instanceof WeeklyCalendarFragment);
        RecyclerView days = week.requireView().findViewById(R.id.recyclerView);
        assertEquals(7, days.getAdapter().getItemCount());
    }

    @Test
    public void offeredShiftIsAccepted() {
        CalendarActivity calendar = calendarOn(0);
        shadowOf(calendar).clickMenuItem(R.id.action_change_view);
        host.settle();
        calendar.onDateChosen(new Date(System.currentTimeMillis() + 4 * DAY), 0);
        host.waitFor(() -> calendar.findViewById(R.id.acceptShiftsBar).getVisibility() == View.VISIBLE);
        calendar.findViewById(R.id.btnAcceptShifts).performClick();
        host.waitFor(() -> !seededRoster(0).has("_NeedsAcceptance"));
        host.settle();
        assertEquals(View.GONE, calendar.findViewById(R.id.acceptShiftsBar).getVisibility());
    }

    @Test
    public void tappingAShiftOpensItsDetails() {
        CalendarActivity calendar = calendarOn(-3);
        RecyclerView list = calendar.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        host.settle();
        frames();
        Fragment details = sheets(calendar).getFragments().get(0);
        assertTrue(details instanceof RosterDetailsFragment);
        assertTrue(texts(details.requireView()).contains("15:00 - 23:00"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        CalendarActivity calendar = calendarOn(0);
        calendar.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.settle();
        Fragment dialog = calendar.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActionConfirmationDialog).findFirst().orElseThrow();
        assertFalse(calendar.isFinishing());
        dialog.requireView().findViewById(R.id.btnPositiveAction).performClick();
        host.settle();
        assertTrue(calendar.isFinishing());
    }
}
