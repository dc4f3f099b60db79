/*
 * Launches the app under Robolectric against a LocalServer and waits through AppHost for where the
 * start-up lands. With nothing stored, the login screen must hold LoginCodeFragment in its
 * container. With the server's MinimumAppVersion raised, the splash must show an alert whose
 * positive button sends a Play Store view intent for the app's package and finishes the splash.
 */
package com.galtaren.checks.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.LocalServer;
import com.galtaren.checks.ui.login.LoginActivity;
import com.galtaren.checks.ui.splashScreen.SplashScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ui.login.LoginCodeFragment;

/** Launch through the app-lock gate and the splash start-up against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final LocalServer server = new LocalServer();
    private final AppHost host = new AppHost();

    @Test
    public void freshInstallOpensTheCompanyCodeScreen() {
        host.launch();
        Activity top = host.waitFor(() -> host.top() instanceof LoginActivity);
        assertTrue(((FragmentActivity) top).getSupportFragmentManager()
                .findFragmentById(R.id.loginFragmentContainer) instanceof LoginCodeFragment);
    }

    @Test
    public void outdatedVersionShowsTheUpdateDialogWhoseButtonOpensTheStorePage() {
        // The value is raised before launch so the start-up reads it; the test relies on the app's
        // own version being below it.
        server.get().data().getAsJsonObject("company").addProperty("MinimumAppVersion", "8.0");
        host.launch();
        host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        Activity splash = host.top();
        assertTrue(splash instanceof SplashScreen);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle();
        // The last intent in host.elsewhere() is taken as the one the button sent out of the app.
        Intent store = host.elsewhere().get(host.elsewhere().size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
        assertEquals("com.galtaren.Checks", store.getData().getQueryParameter("id"));
        assertTrue(splash.isFinishing());
    }
}
