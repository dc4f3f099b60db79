/*
 * Tests the statistics, reports, messages and work demand screens, each opened from the calendar's
 * drawer through SignIn.openFromDrawer after SignIn.asAnna signs in. Assertions read the visible
 * texts through SignIn.shown and withText. Where a screen should change data, they poll the
 * server's JSON: notification status, stored requests. The demand tests first move the seeded
 * demand to today with moveDemandToToday, before sign-in, so the screen's opening month already
 * contains it. rowWith finds a list row by its comment text, and dialog finds the request sheet.
 */
package com.galtaren.checks.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.LocalServer;
import com.galtaren.checks.SignIn;
import com.galtaren.checks.ui.demand.BraveVanActivity;
import com.galtaren.checks.ui.messages.MessagesActivity;
import com.galtaren.checks.ui.reports.ReportsActivity;
import com.galtaren.checks.ui.statistics.StatisticsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import app.bravevan.RequestBraveVanFragment;

/** Statistics, reports, messages and work demand, each opened from the calendar's drawer. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that every row of a month's list is laid out.
@Config(qualifiers = "h2000dp")
public class DashboardScreensTest {
    @Rule
    public final LocalServer server = new LocalServer();
    private final AppHost host = new AppHost();

    @Test
    public void statisticsShowTheSeededContractHours() {
        Activity statistics = SignIn.openFromDrawer(host, SignIn.asAnna(host), R.id.statistics, StatisticsActivity.class);
        TextView contract = statistics.findViewById(R.id.tvContractHours);
        // Contract hours load asynchronously, so the test waits for any text before comparing.
        // 9600 minutes / 60 = 160 hours, shown as "160:00".
        host.waitFor(() -> contract.length() > 0);
        // anna's contract is 9600 minutes a month in the seed.
        assertEquals("160:00", contract.getText().toString());
    }

    @Test
    public void reportsListTheMonthsPublishedReports() {
        Activity reports = SignIn.openFromDrawer(host, SignIn.asAnna(host), R.id.reports, ReportsActivity.class);
        // Both of this month's reports must appear: the hours overview and the roster.
        host.waitFor(() -> SignIn.shown(reports).contains("Hours overview"));
        assertTrue(SignIn.shown(reports).contains("Roster"));
        // The month bar names the month listed; its arrow moves to next month, which has only the roster.
        TextView month = reports.findViewById(R.id.tvMonthTitle);
        // Takes the title pattern from the app's own string resource, so the expected text uses
        // the same format the screen does.
        DateTimeFormatter title = DateTimeFormatter.ofPattern(reports.getString(R.string.format_mmmm_yyyy));
        assertEquals(YearMonth.now().format(title), month.getText().toString());
        reports.findViewById(R.id.btnNextMonth).performClick();
        // Waits until the hours overview has gone, which marks the next month's list as loaded,
        // before the title is checked.
        host.waitFor(() -> !SignIn.shown(reports).contains("Hours overview"));
        assertEquals(YearMonth.now().plusMonths(1).format(title), month.getText().toString());
    }

    @Test
    public void aReportsPdfIsStoredAndOfferedToOpen() throws Exception {
        // A device with its shared storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity reports = SignIn.openFromDrawer(host, SignIn.asAnna(host), R.id.reports, ReportsActivity.class);
        RecyclerView list = reports.findViewById(R.id.recyclerView);
        // Rows are bound asynchronously, so the test waits until at least one exists before
        // tapping its download.
        host.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.tvDownloadPdf).performClick();
        String open = reports.getString(R.string.title_open_file);
        // The "Open" action appears only once the file is stored. The success message is checked
        // alongside it.
        host.waitFor(() -> SignIn.withText(reports.getWindow().getDecorView(), open) != null);
        assertTrue(SignIn.shown(reports).contains(reports.getString(R.string.title_success_file_download)));

        // "Open" offers the stored file to the apps that view it.
        SignIn.withText(reports.getWindow().getDecorView(), open).performClick();
        // The app starts a chooser, and the intent that actually views the file travels inside it
        // as EXTRA_INTENT.
        Intent chooser = shadowOf(reports).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        try (InputStream file = reports.getContentResolver().openInputStream(view.getData())) {
            // Reads the stored file through its content URI. The first four bytes must be the PDF
            // signature, and ISO-8859-1 maps each byte to one character, so the comparison is
            // exact.
            assertEquals("%PDF", new String(file.readNBytes(4), StandardCharsets.ISO_8859_1));
        }
    }

    @Test
    public void messagesAreListedAndMarkedRead() {
        Activity messages = SignIn.openFromDrawer(host, SignIn.asAnna(host), R.id.messages, MessagesActivity.class);
        // Waits until the seeded message's body is on screen before polling its read status.
        host.waitFor(() -> SignIn.shown(messages).contains("Extra hands are needed at the main store."));
        // Seeded unread for today; the screen marks what it shows as read (status 2) on the server.
        host.waitFor(() -> status("Work demand") == 2);
    }

    @Test
    public void workDemandsAreListedByDate() {
        // Runs before sign-in, so the first load of the demand list already sees the moved dates.
        moveDemandToToday("Large delivery");
        Activity demands = SignIn.openFromDrawer(host, SignIn.asAnna(host), R.id.work_demand, BraveVanActivity.class);
        host.waitFor(() -> SignIn.shown(demands).contains("Large delivery"));
        // Listed under the day of the work (today), not the day the planner placed it (two days ago).
        TextView day = rowWith(demands.findViewById(R.id.recyclerView), "Large delivery").findViewById(R.id.tvDayOfMonth);
        // The day cell shows two digits, so the expected value uses the same "dd" pattern.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd")), day.getText().toString());
    }

    @Test
    public void signingUpForAWorkDemandIsHeldByTheServer() {
        moveDemandToToday("Large delivery");
        Activity demands = SignIn.openFromDrawer(host, SignIn.asAnna(host), R.id.work_demand, BraveVanActivity.class);
        RecyclerView list = demands.findViewById(R.id.recyclerView);
        host.waitFor(() -> SignIn.shown(demands).contains("Large delivery"));
        View row = rowWith(list, "Large delivery");
        // The request button opens a sheet fragment. Its view is created later, hence the wait
        // below.
        row.findViewById(R.id.requestButton).performClick();
        host.waitFor(() -> dialog(demands) != null && dialog(demands).getView() != null);
        View sheet = dialog(demands).getView();
        ((EditText) sheet.findViewById(R.id.etComment)).setText("I can help");
        sheet.findViewById(R.id.btnRequest).performClick();
        // Polls the server's stored requests until one carries the typed comment, proving the
        // request reached the server.
        host.waitFor(() -> server.get().data().getAsJsonArray("requests").toString().contains("I can help"));
        // The list reloads and the row now shows the demand as requested.
        String planned = demands.getString(R.string.title_planned);
        // After the reload, the row's button reads as planned. The row is found again because the
        // reload may rebind the list's views.
        host.waitFor(() -> planned.contentEquals(((Button) rowWith(list, "Large delivery").findViewById(R.id.requestButton)).getText()));
        // A request fills no place: none of the two places is filled yet.
        assertEquals("0%", ((TextView) rowWith(list, "Large delivery").findViewById(R.id.tvFulfilled)).getText().toString());
    }

    private int status(String title) {
        // Returns the status of the notification with this title for AppUserID 11, the signed-in
        // user's account. It returns -1 when there is none, so a waitFor on a status keeps polling
        // rather than failing.
        for (JsonElement n : server.get().data().getAsJsonArray("notifications")) {
            JsonObject o = n.getAsJsonObject();
            if (title.equals(o.get("Title").getAsString()) && o.get("AppUserID").getAsInt() == 11) return o.get("Status").getAsInt();
        }
        return -1;
    }

    /** Moves the seeded demand to today, so that it falls in the month the screen opens on. */
    private void moveDemandToToday(String comment) {
        // Same day/month/year form the server uses, completed with a time below.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        for (JsonElement w : server.get().data().getAsJsonArray("workDemands")) {
            JsonObject o = w.getAsJsonObject();
            // Demands with a JSON null comment are skipped, since Gson's getAsString on a null
            // value throws.
            if (o.get("Comment").isJsonPrimitive() && comment.equals(o.get("Comment").getAsString())) {
                // Both ends move, so the demand runs from 09:00 to 17:00 today and its start and
                // end stay on the same day.
                o.addProperty("StartDateTime", today + " 09:00");
                o.addProperty("EndDateTime", today + " 17:00");
            }
        }
    }

    private static View rowWith(RecyclerView list, String text) {
        // Only rows currently laid out are searched, which is why the class asks for a tall
        // screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView comment = row.findViewById(R.id.tvCommentText);
            if (comment != null && text.contentEquals(comment.getText())) return row;
        }
        // Fails the test with the missing text when no row matches.
        throw new AssertionError("no row shows " + text);
    }

    private static Fragment dialog(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Returns null until the request sheet has been added, so callers can poll for it.
            if (f instanceof RequestBraveVanFragment) return f;
        }
        return null;
    }
}
