package com.galtaren.checks.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;


import app.data.repository.LocalUserDataSource;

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

/** J21: offered shifts accepted, in the calendar of a stored user (Anna) against the replacement server. */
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

    private JsonObject seededRoster(int index) {
        // The seed's dated rosters come first: [0] is offered in 4 days, [2] is 3 days ago (15:00-23:00).
        return server.data().getAsJsonArray("rosters").get(index).getAsJsonObject();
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
}
