/*
 * Tests the user accounts stored on the device: adding, switching and removing them, changing a
 * stored user's password, and logging out. Tests sign in, open the user list from the drawer
 * header, act on its rows, and return to the calendar with leaveList, which reads the active
 * user's name from the drawer. shown() returns the fragment in the change-user container. The
 * list, add, edit and password steps each replace that fragment, so tests recognise the current
 * step by its type. Password changes are checked against the users the local server holds.
 */
package com.galtaren.checks.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.LocalServer;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.galtaren.checks.ui.changeUser.ChangeUserActivity;
import com.galtaren.checks.ui.login.LoginActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adduser.AddUserFragment;
import app.changeuser.ChangeUserFragment;
import app.dialog.InfoDialogFragment;
import app.dialog2.ActionConfirmationDialog;
import app.edituser.EditUserFragment;
import login3.LoginFragment;
import ui.changepassword.ChangePasswordFragment;
import ui.login.LoginCodeFragment;

/** The users stored on the device, switching, adding, editing, removing; logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    @Rule
    public final LocalServer server = new LocalServer();
    private final AppHost host = new AppHost();

    private Fragment shown() {
        // Returns whatever fragment currently fills the change-user container, or null when it is
        // empty.
        return ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.changeUserFragmentContainer);
    }

    private static String drawerName(Activity calendar) {
        NavigationView nav = calendar.findViewById(R.id.nav_view);
        // The drawer header's name shows the active user, which is how tests see which account is
        // in use.
        return ((TextView) nav.getHeaderView(0).findViewById(R.id.UserName)).getText().toString();
    }

    /** Opens the user list from the drawer header's "Change user". */
    private Activity openUserList(Activity calendar) {
        NavigationView nav = calendar.findViewById(R.id.nav_view);
        nav.getHeaderView(0).findViewById(R.id.tv_change_user).performClick();
        // Waits for the list fragment and at least one bound row, since the users load after the
        // screen opens.
        return host.waitFor(() -> host.top() instanceof ChangeUserActivity && shown() instanceof ChangeUserFragment
                && rows().size() > 0);
    }

    /** The list's rows, laid out. */
    private List<View> rowViews() {
        List<View> out = new ArrayList<>();
        RecyclerView rv = host.top().findViewById(R.id.rvUserList);
        // Returns no rows when another step is on screen, so rows() can be polled without failing.
        if (rv == null) return out;
        rv.measure(0, 0);
        // The list is measured and laid out at a fixed 480 by 1600 pixels here, so its child rows
        // exist before they are read.
        rv.layout(0, 0, 480, 1600);
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        for (View row : rowViews()) names.add(((TextView) row.findViewById(R.id.tvUserName)).getText().toString());
        return names;
    }

    private View row(String name) {
        for (View row : rowViews()) {
            if (((TextView) row.findViewById(R.id.tvUserName)).getText().toString().equals(name)) return row;
        }
        // Fails with the names that are listed, to show what was there instead.
        throw new AssertionError("no row " + name + " in " + rows());
    }

    private boolean isChecked(String name) {
        return ((RadioButton) row(name).findViewById(R.id.rbSelectedUser)).isChecked();
    }

    /** "Add new user", then user name and password, then "Sign in". */
    private Activity typeNewUser(String user, String password) {
        host.top().findViewById(R.id.btnAddNewUser).performClick();
        // Waits until the add form's view exists, since its fields are looked up from the activity
        // right after.
        Activity a = host.waitFor(() -> shown() instanceof AddUserFragment && shown().getView() != null);
        ((EditText) a.findViewById(R.id.etUserName)).setText(user);
        ((TextInputLayout) a.findViewById(R.id.etPassword)).getEditText().setText(password);
        a.findViewById(R.id.btnSignIn).performClick();
        // settle returns the top activity, which the first test uses to read the error string and
        // press back.
        return host.settle();
    }

    private void addUser(String user, String password, String name) {
        typeNewUser(user, password);
        // Adding succeeds only when the list returns and shows the new user's display name.
        host.waitFor(() -> shown() instanceof ChangeUserFragment && rows().contains(name));
    }

    @Test
    public void secondUserIsAddedAndListed() {
        Activity calendar = host.signIn("DEMO", "anna", "anna123");
        assertEquals("Anna de Vries", drawerName(calendar));
        openUserList(calendar);
        assertEquals(List.of("Anna de Vries"), rows());

        // A wrong password is rejected. A toast shows the invalid-user error and the add form
        // stays on screen.
        Activity a = typeNewUser("bram", "wrong");
        assertEquals(a.getString(R.string.error_user_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof AddUserFragment);
        a.findViewById(R.id.ivToolbarActionLeft).performClick();
        // Back from the form returns to the list, which still holds the one user.
        host.waitFor(() -> shown() instanceof ChangeUserFragment && rows().size() == 1);

        addUser("bram", "bram123", "Bram Jansen");
        // The new user is listed after the existing one, in the order they were added.
        assertEquals(List.of("Anna de Vries", "Bram Jansen"), rows());
    }

    /** Leaves the list with the toolbar's back icon; the splash then opens the calendar of the active user. */
    private Activity leaveList() {
        host.top().findViewById(R.id.ivToolbarActionLeft).performClick();
        return host.waitFor(() -> host.top() instanceof CalendarActivity);
    }

    @Test
    public void switchingUserChangesTheNameInTheDrawer() {
        Activity calendar = host.signIn("DEMO", "anna", "anna123");
        openUserList(calendar);
        addUser("bram", "bram123", "Bram Jansen");
        // A newly added user becomes the selected, active one.
        assertTrue(isChecked("Bram Jansen"));
        calendar = leaveList();
        assertEquals("Bram Jansen", drawerName(calendar));

        openUserList(calendar);
        row("Anna de Vries").performClick();
        // Tapping a row moves the selection, so exactly one radio button stays checked.
        assertTrue(isChecked("Anna de Vries") && !isChecked("Bram Jansen"));
        calendar = leaveList();
        assertEquals("Anna de Vries", drawerName(calendar));
    }

    @Test
    public void removingUsersDropsThemAndTheLastOneLeadsToLogin() {
        Activity calendar = host.signIn("DEMO", "anna", "anna123");
        openUserList(calendar);
        addUser("bram", "bram123", "Bram Jansen");
        // Deletes the user who is not active. The active user stays and shows in the drawer
        // afterwards.
        row("Anna de Vries").findViewById(R.id.ivDeleteUser).performClick();
        host.waitFor(() -> rows().equals(List.of("Bram Jansen")));
        calendar = leaveList();
        assertEquals("Bram Jansen", drawerName(calendar));

        // removing the active user leaves none: leaving the list opens the login
        openUserList(calendar);
        // Removing the last stored user leaves the list empty. Leaving it then has no calendar to
        // open, so the login screen appears.
        row("Bram Jansen").findViewById(R.id.ivDeleteUser).performClick();
        host.waitFor(() -> rows().isEmpty());
        host.top().findViewById(R.id.ivToolbarActionLeft).performClick();
        host.waitFor(() -> host.top() instanceof LoginActivity);
    }

    private Activity openChangePassword(Activity calendar, String name) {
        openUserList(calendar);
        row(name).findViewById(R.id.ivEditUser).performClick();
        // Waits until the edit form has filled in the username, which arrives after the fragment
        // is shown.
        Activity a = host.waitFor(() -> shown() instanceof EditUserFragment
                && ((EditText) host.top().findViewById(R.id.etUserName)).getText().length() > 0);
        assertEquals("bram", ((EditText) a.findViewById(R.id.etUserName)).getText().toString());
        a.findViewById(R.id.btnChangePassword).performClick();
        // Waits until the password fragment's view exists, since its fields are read from the
        // activity next.
        return host.waitFor(() -> shown() instanceof ChangePasswordFragment && shown().getView() != null);
    }

    private void submitPasswords(String current, String next, String confirm) {
        Activity a = host.top();
        ((TextInputLayout) a.findViewById(R.id.etCurrentPassword)).getEditText().setText(current);
        ((TextInputLayout) a.findViewById(R.id.etNewPassword)).getEditText().setText(next);
        ((TextInputLayout) a.findViewById(R.id.etConfirmNewPassword)).getEditText().setText(confirm);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10)); // past the button's 5 s debounce, as on a phone
        // The button is found through the fragment's own view, which holds the button that carries
        // the debounced listener.
        shown().getView().findViewById(R.id.btnChangePassword).performClick();
        host.settle();
    }

    @Test
    public void changingTheEditedUsersPasswordAsksForALoginWithTheNewOne() {
        Activity calendar = host.signIn("DEMO", "anna", "anna123");
        openUserList(calendar);
        addUser("bram", "bram123", "Bram Jansen");
        row("Anna de Vries").performClick(); // anna is the active user; bram, the edited one, gets the new password
        calendar = leaveList();
        openChangePassword(calendar, "Bram Jansen");

        // A mismatched confirmation is rejected in the app with a local error toast.
        submitPasswords("bram123", "secret9", "secret8");
        assertEquals(host.top().getString(R.string.error_new_and_confirm_new_passwords_not_match), ShadowToast.getTextOfLatestToast());
        // A wrong current password is rejected by the server. Its message is passed to the toast
        // unchanged, and the stored password does not change.
        submitPasswords("wrong", "secret9", "secret9");
        assertEquals("Combinatie gebruikersnaam/wachtwoord is onjuist.", ShadowToast.getTextOfLatestToast());
        assertEquals("bram123", user(12).get("Password").getAsString());

        submitPasswords("bram123", "secret9", "secret9");
        // Only the edited user's record, UserID 12, gets the new password. The active user's
        // record, UserID 11, keeps its own.
        assertEquals("secret9", user(12).get("Password").getAsString());
        assertEquals("anna123", user(11).get("Password").getAsString());
        // The success sheet is a child fragment of the password fragment. Its positive action
        // leads to the login screen.
        InfoDialogFragment sheet = (InfoDialogFragment) shown().getChildFragmentManager().getFragments().get(0);
        sheet.getView().findViewById(R.id.btnPositiveAction).performClick();
        Activity login = host.waitFor(() -> host.top() instanceof LoginActivity && ((FragmentActivity) host.top())
                .getSupportFragmentManager().findFragmentById(R.id.loginFragmentContainer) instanceof LoginFragment);

        ((EditText) login.findViewById(R.id.usernameEditText)).setText("bram");
        ((TextInputLayout) login.findViewById(R.id.passwordInputLayout)).getEditText().setText("bram123");
        login.findViewById(R.id.loginButton).performClick();
        host.settle();
        // The old password no longer works, so the login screen stays on top.
        assertTrue(host.top() instanceof LoginActivity);
        ((TextInputLayout) login.findViewById(R.id.passwordInputLayout)).getEditText().setText("secret9");
        login.findViewById(R.id.loginButton).performClick();
        // the onboarding was shown at the first login only
        calendar = host.waitFor(() -> host.top() instanceof CalendarActivity);
        assertEquals("Bram Jansen", drawerName(calendar));
    }

    private JsonObject user(int id) {
        for (JsonElement u : server.get().data().getAsJsonArray("users")) {
            // Looks up a user by UserID in the server's held users, and fails the test when the ID
            // is absent.
            if (u.getAsJsonObject().get("UserID").getAsInt() == id) return u.getAsJsonObject();
        }
        throw new AssertionError("no user " + id);
    }

    @Test
    public void logoutAsksClearsAndRestartsAtTheCompanyCode() {
        Activity calendar = host.signIn("DEMO", "anna", "anna123");
        NavigationView nav = calendar.findViewById(R.id.nav_view);
        // Triggers the drawer menu's logout item as a tap would, and the app asks for confirmation
        // first.
        nav.getMenu().performIdentifierAction(R.id.logout, 0);
        host.settle();
        // Finds the confirmation dialog among the calendar's fragments. get() fails the test if
        // none was shown.
        ActionConfirmationDialog dialog = (ActionConfirmationDialog) ((FragmentActivity) calendar)
                .getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActionConfirmationDialog).findFirst().get();
        assertEquals(calendar.getString(R.string.title_logout_confirmation), ((TextView) dialog.getView().findViewById(R.id.tvTitle)).getText().toString());
        dialog.getView().findViewById(R.id.btnPositiveAction).performClick();

        // Logout restarts at the company code step, not at the username and password step.
        Activity start = host.waitFor(() -> host.top() instanceof LoginActivity && ((FragmentActivity) host.top())
                .getSupportFragmentManager().findFragmentById(R.id.loginFragmentContainer) instanceof LoginCodeFragment);
        // The code field is empty, so the stored company code was cleared.
        assertEquals("", ((EditText) start.findViewById(R.id.etCode)).getText().toString());
        assertTrue(calendar.isFinishing() || calendar.isDestroyed());

        // the code typed again replaces the stored users of before
        openUserList(host.signIn("DEMO", "bram", "bram123"));
        // Only the user who signed in after logout is listed. The users stored before the logout
        // are gone.
        assertEquals(List.of("Bram Jansen"), rows());
    }
}
