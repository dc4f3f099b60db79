/*
 * Drives the leave-request form and the requests list through their screens under Robolectric,
 * against a LocalServer rule whose stored data the tests read back to check what was sent. Each
 * test signs in and opens screens from the drawer. It then acts through helpers (submit, pick,
 * confirmCreated, filter) that settle the host after each tap, and checks both the server's
 * "requests" array and what the screens show. The last test first posts shift requests straight to
 * the server with send and only then opens the list, so the details sheet of each request type can
 * be checked.
 */
package com.galtaren.checks.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.LocalServer;
import com.galtaren.checks.SignIn;
import com.galtaren.checks.ui.userRequests.RequestsAdapter;
import com.galtaren.checks.ui.holiday.HolidayActivity;
import com.galtaren.checks.ui.userRequests.UserRequestsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.ui.shift.EditShiftUserRequestFragment;
import app.ui.shift.ExchangeShiftUserRequestFragment;
import app.ui.shift.GiveTimeDetailsFragment;
import app.ui.shift.UserRequestDetailsFragment;
import holiday.HolidayRequestFragment;

/** Leave requests and the user's requests, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class UserRequestsTest {
    /**
     * A field rule, so each test instance gets its own server; the counts asserted below, such as
     * 2 after two submissions, take the requests list as empty at the start.
     */
    @Rule
    public final LocalServer server = new LocalServer();
    /**
     * Used to reach the top activity and to let pending work run after each tap.
     */
    private final AppHost host = new AppHost();

    /**
     * Returns the activity that is on top once the host has settled after the drawer tap.
     */
    private Activity fromDrawer(int item, Class<? extends Activity> screen) {
        SignIn.openFromDrawer(host, host.top(), item, screen);
        return host.settle();
    }

    /**
     * Casts whatever sits in the form's container; a different fragment there fails the test with
     * a ClassCastException.
     */
    private HolidayRequestFragment form(Activity a) {
        return (HolidayRequestFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
    }

    /**
     * The comment is written before the click, so it is part of what is sent.
     */
    private void submit(Activity a, String comment) {
        ((EditText) a.findViewById(R.id.etComment)).setText(comment);
        a.findViewById(R.id.btnSubmit).performClick();
        host.settle();
    }

    /** The "request created" dialog is shown; the user closes it with its button. */
    private void confirmCreated(Activity a) {
        // The confirmation is taken to be the form's first child fragment.
        View d = ((DialogFragment) form(a).getChildFragmentManager().getFragments().get(0)).requireView();
        assertEquals(a.getString(R.string.title_request_created), ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());
        d.findViewById(R.id.btnPositiveAction).performClick();
        host.settle();
        // An empty child list proves the button dismissed the dialog.
        assertTrue(form(a).getChildFragmentManager().getFragments().isEmpty());
    }

    /** Taps the form's row and answers its picker dialog. */
    private void pick(Activity a, int row, int value, Calendar day) {
        // A null day means a time row: its tvTimeslotValue is tapped and the hour set to value
        // with minute 0, so pick(h, 1, 10, null) gives 10:00; otherwise the date button is tapped,
        // the picker is set to day, and value is unused.
        RecyclerView rv = a.findViewById(R.id.rvHolidayItems);
        View item = rv.findViewHolderForAdapterPosition(row).itemView;
        item.findViewById(day == null ? R.id.tvTimeslotValue : R.id.btnDateValue).performClick();
        host.settle();
        // Both picker kinds extend AlertDialog, so one cast covers them before the branch picks
        // the subtype.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        if (day == null) ((TimePickerDialog) d).updateTime(value, 0);
        else ((DatePickerDialog) d).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
    }

    /**
     * Read again on each call, so it always shows the server's latest state.
     */
    private JsonArray requests() {
        return server.get().data().getAsJsonArray("requests");
    }

    /**
     * Takes the first DialogFragment in the activity's manager that still has a dialog and fails
     * the test with an AssertionError if there is none.
     */
    private DialogFragment sheet(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
        throw new AssertionError("no details sheet");
    }

    /** Leave for a period and for a timeslot is sent (type, comment) and listed as pending; month arrows and the type filter. */
    @Test
    public void leaveForPeriodAndTimeslotIsListedAndFiltered() {
        // The first submission uses the default period rows; the second switches to a timeslot and
        // sets rows 1 and 2 to 10:00 and 12:00.
        SignIn.asAnna(host);
        Activity h = fromDrawer(R.id.request_holiday, HolidayActivity.class);
        ((Spinner) h.findViewById(R.id.spinnerLeaveType)).setSelection(1); // Holiday, after the blank choice
        submit(h, "family visit");
        confirmCreated(h);
        // Switching to a timeslot keeps the leave type chosen for the first request.
        h.findViewById(R.id.rbHolidayTimeslot).performClick();
        host.settle();
        pick(h, 1, 10, null);
        pick(h, 2, 12, null);
        submit(h, "dentist");
        confirmCreated(h);
        // Exactly one request per submission reached the server.
        assertEquals(2, requests().size());
        String[] comments = {"family visit", "dentist"};
        for (int i = 0; i < 2; i++) {
            JsonObject q = requests().get(i).getAsJsonObject();
            // Status 0 is pending, as the withdrawal test spells out.
            assertEquals(0, q.get("Status").getAsInt());
            // By index: the period request is type 7 and the timeslot request type 8.
            assertEquals(7 + i, q.get("Type").getAsInt());
            // Both requests carry TimeItemID 3.
            assertEquals(3, q.getAsJsonObject("Details").get("TimeItemID").getAsInt());
            assertEquals(comments[i], q.get("Comment").getAsString());
        }
        JsonObject slot = requests().get(1).getAsJsonObject().getAsJsonObject("Details");
        // Only the time part is checked, so the test does not depend on today's date.
        assertTrue(slot.get("StartDate").getAsString().endsWith("10:00") && slot.get("EndDate").getAsString().endsWith("12:00"));

        // Both requests fall in the current month, so the list shows them without navigation.
        Activity u = fromDrawer(R.id.user_requests, UserRequestsActivity.class);
        RecyclerView rv = u.findViewById(R.id.recyclerView);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(SignIn.shown(u).contains(u.getString(R.string.title_edit_absence)));
        View row = rv.findViewHolderForAdapterPosition(0).itemView; // the day's number, and its weekday below it
        // A two-digit day number with a non-digit weekday name below it.
        assertTrue(((TextView) row.findViewById(R.id.tvMonthDate)).getText().toString().matches("\\d\\d"));
        assertTrue(((TextView) row.findViewById(R.id.tvDayOfWeek)).getText().toString().matches("\\D+"));
        TextView month = u.findViewById(R.id.tvMonthTitle);
        String thisMonth = month.getText().toString();
        // The previous month is empty and has a different title; the next arrow returns to the
        // starting month and its two rows.
        u.findViewById(R.id.btnPreviousMonth).performClick();
        host.settle();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertFalse(thisMonth.equals(month.getText().toString()));
        u.findViewById(R.id.btnNextMonth).performClick();
        host.settle();
        assertEquals(thisMonth, month.getText().toString());
        assertEquals(2, rv.getAdapter().getItemCount());
        // Pulled to refresh again before the first answer came: each request is listed once.
        ((SwipeRefreshLayout.OnRefreshListener) u).onRefresh();
        ((SwipeRefreshLayout.OnRefreshListener) u).onRefresh();
        host.settle();
        assertEquals(2, rv.getAdapter().getItemCount());
        filter(u, 5); // EDIT_TIME: none of these
        assertEquals(0, rv.getAdapter().getItemCount());
        filter(u, 6); // UPDATE_HOLIDAY, which takes in the timeslot's UPDATE_HOLIDAY_DAY
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    /**
     * Opens the filter menu, checks the list entry at index and confirms; the index is a position
     * in the dialog's list.
     */
    private void filter(Activity u, int index) {
        shadowOf(u).clickMenuItem(R.id.action_filter);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getListView().setItemChecked(index, true);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
    }

    /** A period whose end is before its start is refused and nothing is sent. */
    @Test
    public void periodEndingBeforeItsStartIsRefused() {
        SignIn.asAnna(host);
        Activity h = fromDrawer(R.id.request_holiday, HolidayActivity.class);
        // Today plus 5 days becomes the start in row 0.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 5);
        pick(h, 0, 0, c); // the end takes the same day
        // Three days back gives today plus 2 for row 1, so the end falls 3 days before the start.
        c.add(Calendar.DAY_OF_MONTH, -3);
        pick(h, 1, 0, c);
        submit(h, "too short");
        // The form refuses locally: nothing reaches the server and the invalid-date toast shows.
        assertEquals(0, requests().size());
        assertEquals(h.getString(R.string.error_date_invalid), ShadowToast.getTextOfLatestToast());
    }

    /** Approved leave is cancelled for its period; the leave-type choice is hidden. */
    @Test
    public void approvedLeaveIsCancelledForItsPeriod() {
        SignIn.asAnna(host);
        Activity h = fromDrawer(R.id.request_holiday, HolidayActivity.class);
        ((Spinner) h.findViewById(R.id.spinnerLeaveType)).setSelection(1);
        submit(h, "family visit");
        // The first request is decided with true before the form is switched to its other request
        // type.
        server.get().decide(requests().get(0).getAsJsonObject().get("ID").getAsInt(), true, "ok");
        ((android.view.ViewGroup) ((android.view.ViewGroup) h.findViewById(R.id.scHolidayRequestType)).getChildAt(0)).getChildAt(1).performClick();
        host.settle();
        // After the second option of the request-type control is chosen, the leave-type spinner is
        // gone.
        assertEquals(View.GONE, h.findViewById(R.id.spinnerLeaveType).getVisibility());
        submit(h, "back at work");
        assertEquals(2, requests().size());
        // The second request carries Cancel true inside _Payload.
        assertTrue(requests().get(1).getAsJsonObject().getAsJsonObject("_Payload").get("Cancel").getAsBoolean());
    }

    /** A row's details show what was requested; the pending request is withdrawn after confirmation. */
    @Test
    public void requestDetailsAreShownAndPendingRequestIsWithdrawn() {
        SignIn.asAnna(host);
        Activity h = fromDrawer(R.id.request_holiday, HolidayActivity.class);
        ((Spinner) h.findViewById(R.id.spinnerLeaveType)).setSelection(1);
        submit(h, "family visit");
        Activity u = fromDrawer(R.id.user_requests, UserRequestsActivity.class);
        RecyclerView rv = u.findViewById(R.id.recyclerView);
        // Tapping the first row opens the details sheet that sheet() finds.
        rv.getChildAt(0).performClick();
        host.settle();
        View sheet = sheet(u).getDialog().getWindow().getDecorView();
        // All visible text of the sheet's window, so the assertion below prints it when it fails.
        String details = sheetTexts(sheet);
        assertTrue(details, details.contains(u.getString(R.string.status_in_progress)) && details.contains("Holiday") && details.contains("family visit"));
        sheet.findViewById(R.id.ivDeleteRequest).performClick();
        // Confirms the withdrawal in the alert that the delete icon opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // the app knows no "withdrawn" status (0 pending, 1 disapproved, 2 approved): a withdrawn request is gone
        assertEquals(0, requests().size());
        // The list updates as well, not only the server.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** The requests the shift screens send (edit, exchange, give away, delete) each open their own details; only pending ones can be withdrawn. */
    @Test
    public void shiftRequestsOpenTheirOwnDetails() throws Exception {
        // The next month in "/MM/yyyy " form; the trailing space requires the date to be followed
        // by a time in StartDateF.
        String next = YearMonth.now().plusMonths(1).format(DateTimeFormatter.ofPattern("/MM/yyyy "));
        List<Integer> own = new ArrayList<>();
        int bram = 0;
        // Scans the seeded rosters for shifts the shift screens could act on next month.
        for (JsonElement e : server.get().data().getAsJsonArray("rosters")) {
            JsonObject r = e.getAsJsonObject();
            // Skips rosters outside next month, rosters whose TimeItemID is not 1, and rosters
            // with a _NeedsAcceptance entry.
            if (!r.get("StartDateF").getAsString().contains(next) || r.get("TimeItemID").getAsInt() != 1 || r.has("_NeedsAcceptance")) continue;
            // Person 1001's shifts are collected, and four are needed below; for 1002 the last
            // match is kept as the exchange partner.
            if (r.get("PersonID").getAsInt() == 1001) own.add(r.get("ID").getAsInt());
            if (r.get("PersonID").getAsInt() == 1002) bram = r.get("ID").getAsInt();
        }
        // One request of each kind, sent the way the shift screens send them.
        send("EditTime", "{RosterID:" + own.get(0) + ",Comment:'a later start'}");
        send("ExchangeTime", "{RosterID:" + own.get(1) + ",NewRosterID:" + bram + "}");
        send("GiveTime", "{RosterID:" + own.get(2) + ",PersonID:1003}");
        send("DeleteTime", "{RosterID:" + own.get(3) + ",Comment:'not that day'}");
        // Only the first request, the edit, is approved; the other three stay in progress.
        server.get().decide(requests().get(0).getAsJsonObject().get("ID").getAsInt(), true, null);
        // Keyed by request type (6 edit, 4 exchange, 10 give, 2 delete); each value holds the
        // details fragment class, a text the sheet must show and the status string id.
        Map<Integer, Object[]> expected = Map.of(6, new Object[]{EditShiftUserRequestFragment.class, "a later start", R.string.status_approved},
                4, new Object[]{ExchangeShiftUserRequestFragment.class, "Bram Jansen", R.string.status_in_progress},
                10, new Object[]{GiveTimeDetailsFragment.class, "Carla Bakker", R.string.status_in_progress},
                2, new Object[]{UserRequestDetailsFragment.class, "not that day", R.string.status_in_progress});

        // Signing in after seeding means the list loads all four requests at once.
        SignIn.asAnna(host);
        Activity u = fromDrawer(R.id.user_requests, UserRequestsActivity.class);
        // The shifts lie in the next month.
        u.findViewById(R.id.btnNextMonth).performClick();
        host.settle();
        RecyclerView rv = u.findViewById(R.id.recyclerView);
        // Exactly the four sent requests are listed.
        assertEquals(4, rv.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            rv.findViewHolderForAdapterPosition(i).itemView.performClick();
            host.settle();
            DialogFragment sheet = sheet(u);
            // The expectation is looked up by the row's type, so row order does not matter.
            Object[] want = expected.get(((RequestsAdapter) rv.getAdapter()).getItem(i).getType());
            // Each type is shown by its own fragment in the sheet's container.
            assertEquals(want[0], sheet.getChildFragmentManager().findFragmentById(R.id.fragmentContainer).getClass());
            View root = sheet.getDialog().getWindow().getDecorView();
            String details = sheetTexts(root);
            assertTrue(details, details.contains((String) want[1]) && details.contains(u.getString((Integer) want[2])));
            // a delete request names no time item (only leave requests do)
            if (want[0] == UserRequestDetailsFragment.class) assertFalse(details, details.contains(u.getString(R.string.title_time_item)));
            // The delete icon shows only for in-progress requests, so it is hidden for the
            // approved edit.
            assertEquals(want[2].equals(R.string.status_in_progress), root.findViewById(R.id.ivDeleteRequest).getVisibility() == View.VISIBLE);
            // Dismissed before the next row, otherwise sheet() could return this sheet again.
            sheet.dismiss();
            host.settle();
        }
    }

    /** Sends anna's request to the server as the shift screens do. */
    private void send(String call, String body) throws Exception {
        // Gson's parser accepts the lenient bodies above, with unquoted keys and single-quoted
        // strings; AppUserID 11 is added to each one.
        JsonObject b = JsonParser.parseString(body).getAsJsonObject();
        b.addProperty("AppUserID", 11);
        // The call name is appended to the requests path under the server's base URL.
        HttpURLConnection c = (HttpURLConnection) new URL(server.get().baseUrl() + "Api/Requests/" + call).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(b.toString().getBytes(StandardCharsets.UTF_8));
        // Only the status code is checked; the response body is not read.
        assertEquals(200, c.getResponseCode());
    }

    /**
     * Collects text depth first, one line per view.
     */
    private static String sheetTexts(View v) {
        StringBuilder out = new StringBuilder();
        // A view that is not visible contributes nothing, and neither do its children.
        if (v.getVisibility() != View.VISIBLE) return "";
        // TextView subclasses such as buttons and edit fields contribute their text too.
        if (v instanceof android.widget.TextView) out.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.append(sheetTexts(((android.view.ViewGroup) v).getChildAt(i)));
        return out.toString();
    }
}
