package com.galtaren.checks.colleague;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.ui.roster.colleague.ColleagueRosterViewActivity;
import com.galtaren.checks.ui.roster.filter.RosterFilterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import localserver.ChecksServer;

/** J29, J30: the colleagues' roster of a day, its filter and grouping, and Back to the calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class ColleagueRosterTest {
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

    @Test
    public void probe() {
        Activity a = host.signIn("DEMO", "anna", "anna123");
        host.settle();
        a.findViewById(R.id.colleagueRosterButton).performClick();
        host.waitFor(() -> host.top() instanceof ColleagueRosterViewActivity);
        host.settle();
        System.out.println("PROBE1 " + AppHost.texts(host.top()));
        host.top().findViewById(R.id.ivToolbarActionRight).performClick();
        host.waitFor(() -> host.top() instanceof RosterFilterActivity);
        host.settle();
        System.out.println("PROBE2 " + AppHost.texts(host.top()));
    }
}
