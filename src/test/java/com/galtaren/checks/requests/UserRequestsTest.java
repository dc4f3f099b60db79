package com.galtaren.checks.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.ui.holiday.HolidayActivity;
import com.galtaren.checks.ui.userRequests.UserRequestsActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import holiday.HolidayRequestFragment;
import localserver.ChecksServer;

/** Issue 9: leave requests (J34, J35) and the user's requests (J36-J38), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class UserRequestsTest {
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

    private Activity fromDrawer(int item, Class<?> screen) {
        ((NavigationView) host.top().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        host.waitFor(() -> screen.isInstance(host.top()));
        return host.settle();
    }

    private HolidayRequestFragment form(Activity a) {
        return (HolidayRequestFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
    }

    private void submit(Activity a, String comment) {
        ((EditText) a.findViewById(R.id.etComment)).setText(comment);
        a.findViewById(R.id.btnSubmit).performClick();
        host.settle();
    }

    private JsonArray requests() {
        return server.data().getAsJsonArray("requests");
    }

    private DialogFragment sheet(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
        throw new AssertionError("no details sheet");
    }

    /** J34, J36: a leave request for a period and one for a timeslot are sent, then listed as pending; the type filter keeps only its type. */
    @Test
    public void leaveForPeriodAndTimeslotIsListedAndFiltered() {
        host.signIn("DEMO", "anna", "anna123");
        Activity h = fromDrawer(R.id.request_holiday, HolidayActivity.class);
        ((Spinner) h.findViewById(R.id.spinnerLeaveType)).setSelection(1);
        submit(h, "family visit");
        assertFalse(form(h).getChildFragmentManager().getFragments().isEmpty());
        h.findViewById(R.id.rbHolidayTimeslot).performClick();
        host.settle();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 10);
        form(h).onTimeSelected(c.getTime(), 1);
        c.set(Calendar.HOUR_OF_DAY, 12);
        form(h).onTimeSelected(c.getTime(), 2);
        submit(h, "dentist");
        assertEquals(2, requests().size());
        for (int i = 0; i < 2; i++) assertEquals(0, requests().get(i).getAsJsonObject().get("Status").getAsInt());

        Activity u = fromDrawer(R.id.user_requests, UserRequestsActivity.class);
        RecyclerView rv = u.findViewById(R.id.recyclerView);
        assertEquals(2, rv.getAdapter().getItemCount());
        filter(u, 5); // EDIT_TIME: none of these
        assertEquals(0, rv.getAdapter().getItemCount());
        filter(u, 6); // UPDATE_HOLIDAY
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    private void filter(Activity u, int index) {
        shadowOf(u).clickMenuItem(R.id.action_filter);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getListView().setItemChecked(index, true);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
    }

    /** J34: a period whose end is before its start is refused and nothing is sent. */
    @Test
    public void periodEndingBeforeItsStartIsRefused() {
        host.signIn("DEMO", "anna", "anna123");
        Activity h = fromDrawer(R.id.request_holiday, HolidayActivity.class);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 5);
        form(h).onDateChosen(c.getTime(), 0);
        c.add(Calendar.DAY_OF_MONTH, -3);
        form(h).onDateChosen(c.getTime(), 1);
        submit(h, "too short");
        assertEquals(0, requests().size());
        assertEquals(h.getString(R.string.error_date_invalid), ShadowToast.getTextOfLatestToast());
    }

    /** J35: approved leave is cancelled for its period; the leave-type choice is hidden. */
    @Test
    public void approvedLeaveIsCancelledForItsPeriod() {
        host.signIn("DEMO", "anna", "anna123");
        Activity h = fromDrawer(R.id.request_holiday, HolidayActivity.class);
        ((Spinner) h.findViewById(R.id.spinnerLeaveType)).setSelection(1);
        submit(h, "family visit");
        server.decide(requests().get(0).getAsJsonObject().get("ID").getAsInt(), true, "ok");
        ((android.view.ViewGroup) ((android.view.ViewGroup) h.findViewById(R.id.scHolidayRequestType)).getChildAt(0)).getChildAt(1).performClick();
        host.settle();
        assertEquals(View.GONE, h.findViewById(R.id.spinnerLeaveType).getVisibility());
        submit(h, "back at work");
        assertEquals(2, requests().size());
        assertTrue(requests().get(1).getAsJsonObject().getAsJsonObject("_Payload").get("Cancel").getAsBoolean());
    }

    /** J37, J38: a row's details show what was requested; the pending request is withdrawn after confirmation. */
    @Test
    public void requestDetailsAreShownAndPendingRequestIsWithdrawn() {
        host.signIn("DEMO", "anna", "anna123");
        Activity h = fromDrawer(R.id.request_holiday, HolidayActivity.class);
        ((Spinner) h.findViewById(R.id.spinnerLeaveType)).setSelection(1);
        submit(h, "family visit");
        Activity u = fromDrawer(R.id.user_requests, UserRequestsActivity.class);
        RecyclerView rv = u.findViewById(R.id.recyclerView);
        rv.getChildAt(0).performClick();
        host.settle();
        View sheet = sheet(u).getDialog().getWindow().getDecorView();
        String details = sheetTexts(sheet);
        assertTrue(details, details.contains(u.getString(R.string.status_in_progress)) && details.contains("Holiday") && details.contains("family visit"));
        sheet.findViewById(R.id.ivDeleteRequest).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // the app knows no "withdrawn" status (0 pending, 1 disapproved, 2 approved): a withdrawn request is gone
        assertEquals(0, requests().size());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    private static String sheetTexts(View v) {
        StringBuilder out = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof android.widget.TextView) out.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.append(sheetTexts(((android.view.ViewGroup) v).getChildAt(i)));
        return out.toString();
    }
}
