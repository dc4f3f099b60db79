package com.galtaren.checks;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.RuntimeEnvironment;

/** Test steps shared by the screens behind the sign-in: the seeded company code and user, and the drawer. */
public final class SignIn {
    private SignIn() {
    }

    /** Launches the app and signs in as the seeded user anna; returns the calendar. */
    public static Activity asAnna(AppHost host) {
        // The calendar asks for the notification permission; a user who allowed it before is not asked again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host.launch();
        Activity login = host.waitFor(() -> host.top() != null && host.top().findViewById(R.id.etCode) != null);
        ((EditText) login.findViewById(R.id.etCode)).setText("DEMO");
        login.findViewById(R.id.btnNext).performClick();
        Activity user = host.waitFor(() -> host.top().findViewById(R.id.usernameEditText) != null);
        ((EditText) user.findViewById(R.id.usernameEditText)).setText("anna");
        ((TextInputLayout) user.findViewById(R.id.passwordInputLayout)).getEditText().setText("anna123");
        user.findViewById(R.id.loginButton).performClick();
        // A first sign-in shows the introduction, which the user skips.
        Activity next = host.waitFor(() -> host.top() instanceof CalendarActivity || host.top().findViewById(R.id.buttonSkip) != null);
        if (!(next instanceof CalendarActivity)) {
            next.findViewById(R.id.buttonSkip).performClick();
        }
        return host.waitFor(() -> host.top() instanceof CalendarActivity);
    }

    /** Taps a drawer item of the screen, as the user would, and returns the screen it opens. */
    public static Activity openFromDrawer(AppHost host, Activity screen, int itemId, Class<? extends Activity> target) {
        NavigationView nav = screen.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        return host.waitFor(() -> target.isInstance(host.top()));
    }

    /** The texts of the activity's window, for assertions on what the screen shows. */
    public static String shown(Activity activity) {
        return AppHost.texts(activity);
    }

    /** Taps the list row that shows this text, as the user would. */
    public static void tapRow(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
    }

    /** The shown view under root whose text is exactly this, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
