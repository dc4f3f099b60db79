/*
 * Tests the working-hours screen after a full sign-in. open goes through the navigation drawer,
 * and addHours fills the form with two time picks and saves back to the list. details opens a
 * row's sheet, which the edit and delete tests use. Checks compare the row texts on screen with
 * the server's realized array, where entered hours appear as a RealizedUserUnit object. The save
 * and status buttons are debounced against the clock, so ShadowSystemClock is moved forward before
 * clicking them.
 */
package com.galtaren.checks.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.LocalServer;
import com.galtaren.checks.SignIn;
import com.galtaren.checks.ui.base.RecyclerViewActivity;
import com.galtaren.checks.ui.realization.WorkingHourAdapter;
import com.galtaren.checks.ui.realization.WorkingHoursActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Working hours, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class WorkingHoursTest {
    @Rule
    public final LocalServer server = new LocalServer();
    private final AppHost host = new AppHost();

    private Activity open() {
        host.signIn("DEMO", "anna", "anna123");
        ((NavigationView) host.top().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.working_hours, 0);
        host.waitFor(() -> host.top() instanceof WorkingHoursActivity);
        return host.settle();
    }

    private Activity reload(Activity a) {
        ((RecyclerViewActivity) a).onRefresh();
        return host.settle();
    }

    /** Opens the details sheet of the first row whose hours the user entered (or of the first row). */
    private View details(Activity w, boolean own) {
        RecyclerView rv = w.findViewById(R.id.recyclerView);
        WorkingHourAdapter ad = (WorkingHourAdapter) rv.getAdapter();
        int pos = 0;
        // With own, pos becomes a row whose roster has a user unit. Otherwise, or when no row has
        // one, it stays 0.
        if (own) for (int i = 0; i < ad.getItemCount(); i++) if (ad.getRosterAt(i).getRealizedUserUnit() != null) pos = i;
        // Scrolling first is needed because findViewHolderForAdapterPosition returns null for a
        // row that is not laid out.
        rv.scrollToPosition(pos);
        host.settle();
        ((RecyclerView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.rvRealizedRosters)).getChildAt(0).performClick();
        host.settle();
        View sheet = null;
        // Only a dialog that is showing counts, so a dismissed sheet still held by the manager is
        // skipped; when several match, the last one wins.
        for (Fragment f : ((FragmentActivity) w).getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                sheet = ((DialogFragment) f).getDialog().getWindow().getDecorView();
        assertNotNull("no details sheet", sheet);
        return sheet;
    }

    /**
     * Walks the views depth-first and collects visible text one per line; a hidden view drops its
     * whole subtree.
     */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    /** The position of the first row holding hours the user entered, or -1. */
    private static int ownRow(Activity w) {
        WorkingHourAdapter ad = (WorkingHourAdapter) ((RecyclerView) w.findViewById(R.id.recyclerView)).getAdapter();
        for (int i = 0; i < ad.getItemCount(); i++) if (ad.getRosterAt(i).getRealizedUserUnit() != null) return i;
        return -1;
    }

    private String rowTexts(Activity w, int pos) {
        RecyclerView rv = w.findViewById(R.id.recyclerView);
        rv.scrollToPosition(pos);
        host.settle();
        return texts(rv.findViewHolderForAdapterPosition(pos).itemView);
    }

    /** The hours anna entered, as the server holds them (null when none). */
    private JsonObject ownUnit() {
        // Returns the first realized record whose RealizedUserUnit is a JSON object; records
        // without entered hours hold something else there.
        for (JsonElement r : server.get().data().getAsJsonArray("realized"))
            if (r.getAsJsonObject().get("RealizedUserUnit").isJsonObject()) return r.getAsJsonObject().getAsJsonObject("RealizedUserUnit");
        return null;
    }

    /** Saves the form (its button is debounced against the time since boot); the list reloads as it shows again. */
    private Activity save(Activity form) {
        // Every save adds 6 s, so the add and then the edit in one test are also 6 s apart on the
        // clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        form.findViewById(R.id.btnSave).performClick();
        host.waitFor(() -> host.top() instanceof WorkingHoursActivity);
        return host.settle();
    }

    private Activity form() {
        // The form is recognized by having a save button; settle then returns it.
        host.waitFor(() -> host.top().findViewById(R.id.btnSave) != null);
        return host.settle();
    }

    /** Adds hours from 16:00 to 20:30 on the day the form offers (today). */
    private Activity addHours(Activity w) {
        w.findViewById(R.id.btnAddWorkingHour).performClick();
        Activity form = form();
        // The picked times must show up on the row as "16:00 - 20:30" and on the server as the
        // ends of StartDateF and EndDateF.
        SignIn.pickTime(host, R.id.tvFrom, 16, 0);
        SignIn.pickTime(host, R.id.tvTo, 20, 30);
        return save(form);
    }

    private int seen() {
        int n = 0;
        // Counts the records whose StatusView is non-zero.
        for (JsonElement r : server.get().data().getAsJsonArray("realized")) if (r.getAsJsonObject().get("StatusView").getAsInt() != 0) n++;
        return n;
    }

    /** The seeded month is listed; a row marked as seen stays so after reload and on the server. */
    @Test
    public void monthIsListedAndRowIsMarkedSeen() {
        Activity w = open();
        // The count is taken before the click, so the test needs exactly one more afterwards
        // whatever the seed holds.
        int seen = seen();
        RecyclerView rv = w.findViewById(R.id.recyclerView);
        assertTrue(rv.getAdapter().getItemCount() > 0);
        View status = rv.getChildAt(0).findViewById(R.id.btnStatus);
        assertTrue(status.isEnabled());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10)); // past the button's 2-second debounce
        status.performClick();
        w = reload(w);
        rv = w.findViewById(R.id.recyclerView);
        // After reload the first row's status button must be disabled, showing the seen mark came
        // back from the server.
        assertFalse(rv.getChildAt(0).findViewById(R.id.btnStatus).isEnabled());
        assertEquals(seen + 1, seen());
    }

    /** A row's details show its time range, total and comment (the seeded 1 December row is first). */
    @Test
    public void rowDetailsAreShown() {
        Activity w = open();
        View sheet = details(w, false);
        String shown = texts(sheet);
        // The first seeded row must show its time range, its total and its comment.
        assertTrue(shown, shown.contains("07:00 - 15:00") && shown.contains("7:30") && shown.contains("Till 3"));
    }

    /** Hours added through the form show the typed times in the list and on the server. */
    @Test
    public void addedHoursAreListedAndSent() {
        Activity w = addHours(open());
        assertTrue(rowTexts(w, ownRow(w)).contains("16:00 - 20:30"));
        // The leading space in the suffix ties the time to the end of the string, after the date.
        assertTrue(ownUnit().get("StartDateF").getAsString().endsWith(" 16:00"));
        assertTrue(ownUnit().get("EndDateF").getAsString().endsWith(" 20:30"));
    }

    /** The details' Edit opens the form on the entered hours; the new end is listed and sent. */
    @Test
    public void editedHoursShowTheNewTimes() {
        Activity w = addHours(open());
        details(w, true).findViewById(R.id.tvEditWorkingHour).performClick();
        Activity form = form();
        assertTrue(AppHost.texts(form).contains(form.getString(R.string.title_edit_working_time)));
        // Only the end is picked again, so the row must keep the 16:00 start and show the new
        // 21:15 end.
        SignIn.pickTime(host, R.id.tvTo, 21, 15);
        w = save(form);
        assertTrue(rowTexts(w, ownRow(w)).contains("16:00 - 21:15"));
        assertTrue(ownUnit().get("EndDateF").getAsString().endsWith(" 21:15"));
    }

    /** The details' trash icon deletes the entered hours only once the user confirms. */
    @Test
    public void deletedHoursAreGoneAfterConfirmation() {
        Activity w = addHours(open());
        details(w, true).findViewById(R.id.ivDeleteItem).performClick();
        host.settle();
        // The trash click only opens the confirmation; the hours stay on the server until the
        // positive button is pressed.
        assertNotNull(ownUnit());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        w = host.settle();
        // -1 means no row holds entered hours any longer, and null means the server cleared them
        // too.
        assertEquals(-1, ownRow(w));
        assertNull(ownUnit());
    }
}
