package com.galtaren.checks.shiftjobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.ui.availability.AvailabilityActivity;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import localserver.ChecksServer;

/** J31-J33: availability, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class AvailabilityTest {
    private ChecksServer server;
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        server = ChecksServer.start(0);
        System.setProperty("checks.distributorUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Activity openAvailability() {
        CalendarActivity cal = (CalendarActivity) host.signIn("DEMO", "anna", "anna123");
        NavigationView nav = cal.findViewById(R.id.nav_view);
        cal.onNavigationItemSelected(nav.getMenu().findItem(R.id.availability));
        Activity a = host.waitFor(() -> host.top() instanceof AvailabilityActivity);
        return host.settle();
    }

    private long annasEntries() {
        return server.data().getAsJsonArray("availability").asList().stream()
                .filter(e -> e.getAsJsonObject().get("_UserID").getAsInt() == 11).count();
    }

    @Test
    public void deletedEntryIsGoneAfterConfirmation() {
        Activity a = openAvailability();
        long before = annasEntries();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.ivDeleteItem).performClick();
        host.settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.waitFor(() -> annasEntries() == before - 1);
        host.settle();
        assertFalse(AppHost.texts(a).contains("08:00 - 16:00"));
    }

    @Test
    public void drawerOpensTheMonthsEntries() {
        Activity a = openAvailability();
        String shown = AppHost.texts(a);
        assertTrue(shown, shown.contains("08:00 - 16:00")); // the seeded timeslot of tomorrow
        assertTrue(shown, shown.contains("00:00 - 23:59")); // the seeded whole day
    }
}
