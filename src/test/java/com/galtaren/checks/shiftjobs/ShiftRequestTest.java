/*
 * Runs the calendar's shift-request screens under Robolectric against a LocalServer rule and
 * checks the requests the server stored. Tests either open the add-shift form or open the action
 * menu of today's shift and pick an entry. They then fill the form hosted in
 * RosterActionHostActivity, press its button after moving the clock forward, wait for the calendar
 * to come back and read the request's Type and details. The asserted types are 3 add, 2 delete, 6
 * edit, 4 exchange and 10 give; rejected input leaves the requests list empty and shows a toast.
 */
package com.galtaren.checks.shiftjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.LocalServer;
import com.galtaren.checks.SignIn;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.galtaren.checks.ui.roster.RosterActionHostActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Shift requests from the calendar, hosted by RosterActionHostActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen: the day's shifts show below the month
public class ShiftRequestTest {
    /**
     * A field rule, so each test instance gets its own server; requests().get(0) below is taken to
     * be the request the test itself made.
     */
    @Rule
    public final LocalServer server = new LocalServer();
    private final AppHost host = new AppHost();

    /**
     * Read again on each call, so waits and checks see the server's latest state.
     */
    private JsonArray requests() {
        return server.get().data().getAsJsonArray("requests");
    }

    /** Taps the row showing the text (the view or its nearest clickable parent). */
    private void tap(View root, String text) {
        // When the text is missing, the failure lists the texts on the top activity; otherwise the
        // view's parents are walked until a clickable one is found.
        View v = SignIn.withText(root, text);
        assertTrue("no " + text + " in\n" + AppHost.texts(host.top()), v != null);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        host.settle();
    }

    /** Save is debounced against the time since boot: the device has been up a while when a user taps it. */
    private void save(Activity a) {
        // btnSave, btnExchange and btnDraneVik are each clicked only after this 6-second advance.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        a.findViewById(R.id.btnSave).performClick();
    }

    /**
     * Signs in and taps the add-shift button on the calendar.
     */
    private Activity openAddShift() {
        Activity cal = host.signIn("DEMO", "anna", "anna123");
        cal.findViewById(R.id.addRosterButton).performClick();
        // Waits until the host activity is on top and its form's save button exists.
        host.waitFor(() -> host.top() instanceof RosterActionHostActivity && host.top().findViewById(R.id.btnSave) != null);
        return host.settle();
    }

    @Test
    public void addShiftSendsTheRequestAndReloadsTheCalendar() {
        Activity a = openAddShift();
        // The form's times are set to 16:00 and 20:30.
        SignIn.pickTime(host, R.id.tvFrom, 16, 0);
        SignIn.pickTime(host, R.id.tvTo, 20, 30);
        // The task is picked from a dialog listing "Checkout".
        tap(a.getWindow().getDecorView(), a.getString(R.string.title_add_task));
        tap(SignIn.shownDialog(host).getDialog().getWindow().getDecorView(), "Checkout");
        save(a);
        host.waitFor(() -> host.top() instanceof CalendarActivity);
        // Exactly one request reached the server.
        assertEquals(1, requests().size());
        JsonObject req = requests().get(0).getAsJsonObject();
        JsonObject roster = req.getAsJsonObject("_Payload").getAsJsonObject("Roster");
        // Type 3 is the add-shift request, with the new shift inside _Payload.Roster.
        assertEquals(3, req.get("Type").getAsInt());
        assertTrue(roster.get("StartDateF").getAsString().endsWith(" 16:00"));
        assertTrue(roster.get("EndDateF").getAsString().endsWith(" 20:30"));
        // The "Checkout" task is sent as TaskID 1.
        assertEquals(1, roster.get("TaskID").getAsInt());
    }

    /** In the shift form's date picker, a grey day of the next month opens that month under its name. */
    @Test
    public void aDayOfTheNextMonthInThePickerShowsThatMonth() {
        // Uses the add-shift form only to reach its date picker.
        openAddShift();
        host.top().findViewById(R.id.tvFrom).performClick();
        host.settle();
        // The picker's month label is recorded before any day is tapped.
        View picker = SignIn.shownDialog(host).requireView();
        TextView month = picker.findViewById(R.id.tvMonth);
        String shown = month.getText().toString();
        GridView grid = picker.findViewById(R.id.calendar_grid);
        // Searches backward from the last cell and stops above position 28, so only the grid's
        // tail is searched for a "1".
        for (int position = grid.getCount() - 1; position > 28; position--) {
            View cell = grid.getAdapter().getView(position, null, grid);
            // The first "1" found from the end is clicked as a grid item.
            if (((TextView) cell.findViewById(R.id.date)).getText().toString().equals("1")) {
                grid.performItemClick(cell, position, position);
                break;
            }
        }
        host.settle();
        // Tapping that day moves the picker to another month.
        assertFalse(shown.equals(month.getText().toString()));
        // One step back returns to the month shown at first.
        picker.findViewById(R.id.ivPrevMonth).performClick();
        assertEquals(shown, month.getText().toString());
    }

    /** Signs in and opens the action menu of today's own shift (the seed gives Anna one on Mon-Wed). */
    private void openActionsOfTodaysShift() {
        // Signs in and waits for the calendar list to have rows.
        host.signIn("DEMO", "anna", "anna123");
        Activity cal = host.settle();
        RecyclerView list = cal.findViewById(R.id.recyclerView);
        // The list is filled only after the server answers, so the test waits for items.
        host.waitFor(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the list lays out its rows
        // Opens the action menu from the first row's action icon.
        list.getChildAt(0).findViewById(R.id.iv_roster_actions).performClick();
        host.settle();
    }

    @Test
    public void deleteShiftAfterConfirmationWithAComment() {
        openActionsOfTodaysShift();
        // Picks the delete entry by its label.
        tap(SignIn.shownDialog(host).getDialog().getWindow().getDecorView(), host.top().getString(R.string.action_delete));
        // The confirmation dialog has a comment field, which goes out with the request.
        View confirm = SignIn.shownDialog(host).requireView();
        ((EditText) confirm.findViewById(R.id.et_comment)).setText("Doctor's appointment");
        confirm.findViewById(R.id.btnPositiveAction).performClick();
        // No screen change follows here, so the test waits for the request itself.
        host.waitFor(() -> requests().size() == 1);
        JsonObject req = requests().get(0).getAsJsonObject();
        // Type 2 is the delete request, carrying the typed comment.
        assertEquals(2, req.get("Type").getAsInt());
        assertEquals("Doctor's appointment", req.get("Comment").getAsString());
    }

    /**
     * title is the string id of the menu entry to tap.
     */
    private void pickAction(int title) {
        openActionsOfTodaysShift();
        tap(SignIn.shownDialog(host).getDialog().getWindow().getDecorView(), host.top().getString(title));
    }

    @Test
    public void editShiftSendsTheNewEnd() {
        pickAction(R.string.title_edit_shift);
        // The edit form opens in the same host activity as the add form.
        Activity a = host.waitFor(() -> host.top() instanceof RosterActionHostActivity && host.top().findViewById(R.id.btnSave) != null);
        host.settle();
        // The toolbar title tells the edit form from the add form.
        assertEquals(a.getString(R.string.title_edit_shift), ((TextView) a.findViewById(R.id.tvToolbarTitle)).getText().toString());
        // Only the end is changed, to 23:30.
        SignIn.pickTime(host, R.id.tvTo, 23, 30);
        save(a);
        host.waitFor(() -> host.top() instanceof CalendarActivity);
        JsonObject req = requests().get(0).getAsJsonObject();
        // Type 6 is the edit request, with the new end in Details.NewEndDate.
        assertEquals(6, req.get("Type").getAsInt());
        assertTrue(req.getAsJsonObject("Details").get("NewEndDate").getAsString().endsWith(" 23:30"));
    }

    @Test
    public void exchangeWithNoColleagueChosenSendsNothing() {
        pickAction(R.string.title_exchange_shifts);
        Activity a = host.waitFor(() -> host.top() instanceof RosterActionHostActivity && host.top().findViewById(R.id.btnExchange) != null);
        host.settle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        // Exchange is pressed with no colleague chosen.
        a.findViewById(R.id.btnExchange).performClick();
        host.settle();
        // Refused with a toast, and nothing is sent.
        assertEquals(a.getString(R.string.error_empty_selected_person), ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests().size());
    }

    @Test
    public void exchangeWithAColleaguesShift() {
        pickAction(R.string.title_exchange_shifts);
        Activity a = host.waitFor(() -> host.top() instanceof RosterActionHostActivity && host.top().findViewById(R.id.btnExchange) != null);
        RecyclerView colleagues = a.findViewById(R.id.rv_exchange_with);
        // Waits until the colleague list has an adapter with rows, then idles so they are laid
        // out.
        host.waitFor(() -> colleagues.getAdapter() != null && colleagues.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View row = colleagues.getChildAt(0);
        // The first colleague's row is chosen, and the notified box is checked.
        row.performClick();
        ((android.widget.CheckBox) a.findViewById(R.id.cbPersonNotified)).setChecked(true);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        a.findViewById(R.id.btnExchange).performClick();
        host.waitFor(() -> host.top() instanceof CalendarActivity);
        JsonObject req = requests().get(0).getAsJsonObject();
        assertEquals(4, req.get("Type").getAsInt());
        // Details.Person2 must appear as text in the tapped row.
        assertTrue("the tapped colleague", SignIn.withText(row, req.getAsJsonObject("Details").get("Person2").getAsString()) != null);
        // IsPersonAgreed is true, matching the checked box.
        assertTrue(req.getAsJsonObject("Details").get("IsPersonAgreed").getAsBoolean());
    }

    @Test
    public void giveShiftAwayToAColleague() {
        pickAction(R.string.action_give_shift);
        Activity a = host.waitFor(() -> host.top() instanceof RosterActionHostActivity && host.top().findViewById(R.id.btnDraneVik) != null);
        android.widget.Spinner recipients = a.findViewById(R.id.spRecipient);
        // Waits for the recipients to load before choosing the first.
        host.waitFor(() -> recipients.getAdapter() != null && recipients.getAdapter().getCount() > 0);
        // The first recipient is chosen and a comment for the planner is written.
        recipients.setSelection(0);
        ((EditText) a.findViewById(R.id.etCommentForPlanner)).setText("Swapped with a colleague");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        a.findViewById(R.id.btnDraneVik).performClick();
        host.waitFor(() -> host.top() instanceof CalendarActivity);
        JsonObject req = requests().get(0).getAsJsonObject();
        assertEquals(10, req.get("Type").getAsInt());
        // Person2 is the recipient shown as selected in the spinner.
        assertEquals(recipients.getSelectedItem().toString(), req.getAsJsonObject("Details").get("Person2").getAsString());
        assertEquals("Swapped with a colleague", req.get("Comment").getAsString());
    }

    @Test
    public void anEndBeforeTheStartSendsNothing() {
        Activity a = openAddShift();
        // An 18:00 start with a 9:00 end.
        SignIn.pickTime(host, R.id.tvFrom, 18, 0);
        SignIn.pickTime(host, R.id.tvTo, 9, 0);
        save(a);
        host.settle();
        // Refused with the invalid-date toast.
        assertEquals(a.getString(R.string.error_date_invalid), ShadowToast.getTextOfLatestToast());
        // The form stays open, and no request is stored.
        assertTrue(host.top() instanceof RosterActionHostActivity);
        assertEquals(0, requests().size());
    }
}
