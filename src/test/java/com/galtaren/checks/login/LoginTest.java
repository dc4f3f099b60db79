package com.galtaren.checks.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galtaren.checks.AppHost;
import com.galtaren.checks.ui.calendar.CalendarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.ChecksServer;

/** J08-J10, J12: company code, user name and password, forgotten password, onboarding. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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
    public void seededUserSignsInThroughOnboardingToTheCalendar() {
        Activity a = host.signIn("DEMO", "anna", "anna123");
        assertTrue(a instanceof CalendarActivity);
    }
}
