/*
 * Drives the login flow under Robolectric against the local server rule. Each test launches the
 * app through the host, types a company code and, when signing in, a user name and password. It
 * then checks which fragment the login container shows, which toast appeared, or what the server
 * recorded. enterCode launches the app and waits for the code screen, and logIn builds on it with
 * the seeded code. A test that changes seeded server data does so before entering the code, so the
 * app receives the changed data when it looks up the company.
 */
package com.galtaren.checks.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.LocalServer;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.galtaren.checks.ui.login.LoginActivity;
import com.galtaren.checks.ui.onboarding.OnBoardingActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dialog.InfoDialogFragment;
import app.forgotpassword.ForgotPasswordFragment;
import login3.LoginFragment;
import ui.login.LoginCodeFragment;

/** Company code, user name and password, forgotten password, onboarding. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The rule wraps every test; tests read and change its seeded data through
     * server.get().data().
     */
    @Rule
    public final LocalServer server = new LocalServer();
    private final AppHost host = new AppHost();

    /**
     * Casts the top activity to FragmentActivity, so this throws once the top screen is another
     * kind of activity; it returns null when the container holds no fragment.
     */
    private Fragment shown() {
        return ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.loginFragmentContainer);
    }

    /**
     * Waits until the code fragment's view exists, because the activity only finds etCode once
     * that view is attached. It returns whatever activity is on top after the click settles, which
     * may be a later screen.
     */
    private Activity enterCode(String code) {
        host.launch();
        Activity a = host.waitFor(() -> shown() instanceof LoginCodeFragment && shown().getView() != null);
        ((EditText) a.findViewById(R.id.etCode)).setText(code);
        a.findViewById(R.id.btnNext).performClick();
        return host.settle();
    }

    /**
     * Always uses the seeded company code, so only the credentials vary; the password goes into
     * the TextInputLayout's inner EditText.
     */
    private Activity logIn(String user, String password) {
        Activity a = enterCode("DEMO");
        ((EditText) a.findViewById(R.id.usernameEditText)).setText(user);
        ((TextInputLayout) a.findViewById(R.id.passwordInputLayout)).getEditText().setText(password);
        a.findViewById(R.id.loginButton).performClick();
        return host.settle();
    }

    @Test
    public void knownCompanyCodeOpensTheLoginForm() {
        // The code is lower-case and padded with spaces, and the test still requires the login
        // form, so the app must accept the code in that form.
        enterCode(" demo ");
        assertTrue(shown() instanceof LoginFragment);
    }

    @Test
    public void serverBeforeApi47OffersNoPasswordReset() {
        // The company's reported ApiVersion is set to 4.6 before the code is sent. With the
        // unchanged seed, the forgot-password test below finds the same link visible.
        server.get().data().getAsJsonObject("company").addProperty("ApiVersion", "4.6");
        Activity a = enterCode("DEMO");
        assertTrue(shown() instanceof LoginFragment);
        assertEquals(View.GONE, a.findViewById(R.id.forgotPasswordTextView).getVisibility());
    }

    @Test
    public void unknownOrEmptyCompanyCodeIsRefused() {
        enterCode("NOPE");
        assertEquals(host.top().getString(R.string.error_invalid_code), ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof LoginCodeFragment);
        // Clears the recorded toast, so the next assertion can only pass on a toast raised by the
        // empty-code attempt.
        ShadowToast.reset();

        ((EditText) host.top().findViewById(R.id.etCode)).setText("");
        // enterCode's result is not kept here, so the same screen's views are reached through
        // host.top().
        host.top().findViewById(R.id.btnNext).performClick();
        host.settle();
        assertEquals(host.top().getString(R.string.error_invalid_code), ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof LoginCodeFragment);
    }

    @Test
    public void firstLoginShowsTheOnboardingThenTheCalendar() {
        // The first sign-in leads to onboarding. Two Next taps move from page 1 to page 3, and the
        // third tap leaves it; waitFor only returns once the calendar is on top.
        Activity a = logIn("anna", "anna123");
        assertTrue(a instanceof OnBoardingActivity);
        assertTrue(AppHost.texts(a).contains(a.getString(R.string.title_on_boarding_1)));
        a.findViewById(R.id.buttonNext).performClick();
        a.findViewById(R.id.buttonNext).performClick();
        assertTrue(AppHost.texts(a).contains(a.getString(R.string.title_on_boarding_3)));
        a.findViewById(R.id.buttonNext).performClick();
        host.waitFor(() -> host.top() instanceof CalendarActivity);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Activity a = logIn("anna", "wrong");
        // logIn returns the top activity; still being on LoginActivity means the sign-in was
        // refused.
        assertTrue(a instanceof LoginActivity);
        // the server answers Code 3, which the app words itself
        assertEquals("Combinatie gebruikersnaam/wachtwoord is onjuist.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordSendsTheResetAndShowsTheInfoSheet() {
        Activity a = enterCode("DEMO");
        ((EditText) a.findViewById(R.id.usernameEditText)).setText("bram");
        // With the seeded API version, the reset link must be visible before it is clicked.
        View link = a.findViewById(R.id.forgotPasswordTextView);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        host.settle();
        assertTrue(shown() instanceof ForgotPasswordFragment);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10)); // a phone is up longer than the button's 5 s debounce
        // The reset form must start with the user name already typed on the login form.
        assertEquals("bram", ((EditText) a.findViewById(R.id.etUserName)).getText().toString());
        a.findViewById(R.id.btnResetPassword).performClick();
        host.settle();

        // The server keeps each reset in passwordResets; the first one must carry UserID 12 for
        // the typed name.
        JsonObject reset = server.get().data().getAsJsonArray("passwordResets").get(0).getAsJsonObject();
        assertEquals(12, reset.get("UserID").getAsInt());
        // The info sheet is taken as the reset fragment's first child fragment. Confirming it must
        // remove the sheet and bring back the login form.
        InfoDialogFragment sheet = (InfoDialogFragment) shown().getChildFragmentManager().getFragments().get(0);
        assertTrue(sheet.getDialog().isShowing());
        sheet.getView().findViewById(R.id.btnPositiveAction).performClick();
        host.settle();
        assertTrue(shown() instanceof LoginFragment);
        assertFalse(sheet.isAdded());
    }

    @Test
    public void forgotPasswordOfAnUnknownUserShowsTheServersMessage() {
        Activity a = enterCode("DEMO");
        ((EditText) a.findViewById(R.id.usernameEditText)).setText("nobody");
        a.findViewById(R.id.forgotPasswordTextView).performClick();
        host.settle();
        // Moves the clock past the reset button's debounce, as the test above does, so the click
        // is not ignored.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        a.findViewById(R.id.btnResetPassword).performClick();
        host.settle();
        assertEquals("No e-mail address is known for this user.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof ForgotPasswordFragment);
        // No child fragment means the info sheet never opened for the failed reset.
        assertTrue(shown().getChildFragmentManager().getFragments().isEmpty());
    }
}
