/*
 * Helpers that drive an AppHost the way a user would once signed in: signing in with the seeded
 * account, opening drawer items, finding and tapping views by their text, locating the dialog
 * fragment on screen, and setting a time through the picker dialogs. Each action is followed by
 * settle() or waitFor(), so callers see the screen after the app has reacted.
 */
package com.galtaren.checks;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test steps shared by the screens behind the sign-in: the seeded company code and user, and the drawer. */
public final class SignIn {
    private SignIn() {
    }

    /** Launches the app and signs in as the seeded user anna; returns the calendar. */
    public static Activity asAnna(AppHost host) {
        // The calendar asks for the notification permission; a user who allowed it before is not asked again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Goes through the real sign-in screens, so this test also depends on that flow working.
        return host.signIn("DEMO", "anna", "anna123");
    }

    /** Taps a drawer item of the screen, as the user would, and returns the screen it opens. */
    public static Activity openFromDrawer(AppHost host, Activity screen, int itemId, Class<? extends Activity> target) {
        NavigationView nav = screen.findViewById(R.id.nav_view);
        // Runs the item's action through the menu as a tap would, so the activity's navigation
        // listener handles it.
        nav.getMenu().performIdentifierAction(itemId, 0);
        // isInstance also accepts subclasses of target.
        return host.waitFor(() -> target.isInstance(host.top()));
    }

    /** The texts of the activity's window, for assertions on what the screen shows. */
    public static String shown(Activity activity) {
        return AppHost.texts(activity);
    }

    /** Taps the list row that shows this text, as the user would. */
    public static void tapRow(Activity activity, String text) {
        // Climbs from the matching text to the direct child of a RecyclerView, which is the row
        // that takes clicks; if no view shows the text, or it is not inside a RecyclerView, this
        // ends in an exception.
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
    }

    /** The shown view under root whose text is exactly this, or null. */
    public static View withText(View root, String text) {
        // Depth first in child order, so the first match in view order wins; contentEquals
        // compares only the characters, so styled text matches too.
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

    /** The dialog fragment shown on the top screen, looked up through nested fragments too, or null. */
    public static DialogFragment shownDialog(AppHost host) {
        return dialogIn(((FragmentActivity) host.top()).getSupportFragmentManager());
    }

    private static DialogFragment dialogIn(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // Child managers are searched before the fragment itself, so a dialog shown from
            // inside a fragment is found first.
            DialogFragment inner = dialogIn(f.getChildFragmentManager());
            if (inner != null) return inner;
            // A DialogFragment that is added but has no Dialog object is skipped.
            if (f instanceof DialogFragment && f.isAdded() && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
        }
        return null;
    }

    /** On a shift or working-hours form: opens the from/to picker, sets the time in the time dialog and confirms. */
    public static void pickTime(AppHost host, int field, int hour, int minute) {
        host.top().findViewById(field).performClick();
        // Settles after each tap so the next dialog exists before it is looked up.
        host.settle();
        View picker = shownDialog(host).requireView();
        picker.findViewById(R.id.tvEndDate).performClick();
        host.settle();
        // The time dialog is a plain TimePickerDialog, not a fragment, so it comes from
        // Robolectric's latest dialog.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the picker without touch input; the positive button then delivers the
        // time to the dialog's listener.
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        picker.findViewById(R.id.btnSubmit).performClick();
        host.settle();
    }
}
