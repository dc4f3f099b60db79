/*
 * Exercises the availability list and its editor under Robolectric against the local server. Each
 * test signs in, opens the list from the navigation drawer, and then deletes, adds or pages
 * through entries. Results are checked on two sides: the rows the list shows, read through rows
 * and AppHost.texts, and the server's stored availability array, filtered to _UserID 11. New
 * server entries are found by skipping the count taken before the change, so tests count the
 * seeded entries before they edit anything. Server starts are compared in the text form that wire
 * builds.
 */
package com.galtaren.checks.shiftjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.LocalServer;
import com.galtaren.checks.SignIn;
import com.galtaren.checks.ui.availability.AvailabilityActivity;
import com.galtaren.checks.ui.availability.availabilityEditor.AvailabilityEditorActivity;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/** Availability, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class AvailabilityTest {
    @Rule
    public final LocalServer server = new LocalServer();
    private final AppHost host = new AppHost();
    /**
     * Every expected day, month and server start below is derived from this one value.
     */
    private static final LocalDate TODAY = LocalDate.now(ZoneOffset.UTC); // the app's days are UTC days

    /**
     * Selects the drawer item by calling onNavigationItemSelected directly, without opening the
     * drawer, then waits for the list and returns the settled top screen.
     */
    private Activity openAvailability() {
        CalendarActivity cal = (CalendarActivity) host.signIn("DEMO", "anna", "anna123");
        NavigationView nav = cal.findViewById(R.id.nav_view);
        cal.onNavigationItemSelected(nav.getMenu().findItem(R.id.availability));
        Activity a = host.waitFor(() -> host.top() instanceof AvailabilityActivity);
        return host.settle();
    }

    /**
     * Counts the server's availability entries whose _UserID is 11, reading the live server data
     * on each call so it can be polled inside waitFor.
     */
    private long annasEntries() {
        return server.get().data().getAsJsonArray("availability").asList().stream()
                .filter(e -> e.getAsJsonObject().get("_UserID").getAsInt() == 11).count();
    }

    @Test
    public void deletedEntryIsGoneAfterConfirmation() {
        Activity a = openAvailability();
        long before = annasEntries();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Deletes the first row shown; the later assertion expects that row to be the one showing
        // 08:00 - 16:00.
        list.getChildAt(0).findViewById(R.id.ivDeleteItem).performClick();
        host.settle();
        // The delete asks for confirmation in an AlertDialog; the test confirms with its positive
        // button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits on the server count rather than the screen, then settles so the list has reloaded
        // before its text is checked.
        host.waitFor(() -> annasEntries() == before - 1);
        host.settle();
        assertFalse(AppHost.texts(a).contains("08:00 - 16:00"));
    }

    @Test
    public void drawerOpensTheMonthsEntries() {
        Activity a = openAvailability();
        String shown = AppHost.texts(a);
        assertTrue(shown, shown.contains("08:00 - 16:00")); // the seeded timeslot of tomorrow
        assertTrue(shown, shown.contains("00:00 - 23:59")); // the seeded whole day
    }

    /** Taps the list's add button and returns the editor once the server's entry types are shown. */
    private Activity openEditor(Activity list) {
        list.findViewById(R.id.btnAddAvailability).performClick();
        // The whole-day label inside scPeriod is the sign that the entry types are shown, so the
        // wait covers their load.
        host.waitFor(() -> host.top() instanceof AvailabilityEditorActivity
                && SignIn.withText(host.top().findViewById(R.id.scPeriod), host.top().getString(R.string.title_whole_day)) != null);
        return host.settle();
    }

    /** Saves the editor; once it closes, its result goes back to the list, which reloads. */
    private Activity save(Activity editor) {
        editor.findViewById(R.id.btnSubmit).performClick();
        // The editor finishes before its result reaches the list; settle lets that happen and
        // returns the list screen.
        host.waitFor(editor::isFinishing);
        return host.settle();
    }

    /** The list's rows as "day-of-month time-range". */
    private static List<String> rows(Activity list) {
        // Only rows the RecyclerView has attached are read, so entries outside the laid-out area
        // are not in the result.
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.tvDate)).getText() + " " + ((TextView) row.findViewById(R.id.tvTimeRange)).getText());
        }
        return out;
    }

    private static String day(LocalDate d) {
        // Pads the day of month to two digits, so the 7th gives 07.
        return String.format("%02d", d.getDayOfMonth());
    }

    /** A start as the server holds it. */
    private static String wire(LocalDate d, String time) {
        // Day and month are padded to two digits and the year is written in full, followed by the
        // time, matching the StartDateTime values compared below.
        return String.format("%02d/%02d/%d %s", d.getDayOfMonth(), d.getMonthValue(), d.getYear(), time);
    }

    /** The starts of Anna's entries on the server that came after the seeded ones. */
    private List<String> annasNewStarts(long seeded) {
        // Relies on the server appending new entries after the seeded ones, so skipping the seeded
        // count leaves only this test's entries, in creation order.
        return server.get().data().getAsJsonArray("availability").asList().stream().map(e -> e.getAsJsonObject())
                .filter(e -> e.get("_UserID").getAsInt() == 11).skip(seeded)
                .map(e -> e.get("StartDateTime").getAsString()).collect(Collectors.toList());
    }

    private static void tapSegment(Activity editor, int label) {
        // Finds the segment by its label text within scPeriod and clicks it.
        SignIn.withText(editor.findViewById(R.id.scPeriod), editor.getString(label)).performClick();
    }

    @Test
    public void wholeDayEntryIsListedOnItsDay() {
        Activity list = openAvailability();
        long seeded = annasEntries();
        list = save(openEditor(list)); // whole day is the first type, chosen from the start
        assertTrue(rows(list).toString(), rows(list).contains(day(TODAY) + " 00:00 - 23:59"));
        // Exactly one new start is expected, at 00:00 of today.
        assertEquals(List.of(wire(TODAY, "00:00")), annasNewStarts(seeded));
    }

    @Test
    public void weeklyTimeslotUntilAnEndDateGivesOneEntryAWeek() {
        Activity list = openAvailability();
        long seeded = annasEntries();
        Activity editor = openEditor(list);
        // The spinner positions set next fit half-hour steps from 00:00: 18 × 30 min gives 09:00
        // and 24 × 30 min gives 12:00.
        tapSegment(editor, R.string.title_timeslot);
        ((Spinner) editor.findViewById(R.id.spStartTime)).setSelection(18); // 09:00
        ((Spinner) editor.findViewById(R.id.spEndTime)).setSelection(24); // 12:00
        // Repeat is ticked before the period and the end date are chosen.
        editor.findViewById(R.id.cb_repeat).performClick();
        ((Spinner) editor.findViewById(R.id.sp_repeat_period)).setSelection(1); // weekly
        editor.findViewById(R.id.btnEndDate).performClick();
        host.settle();
        // The end date picker is a DialogFragment shown under the tag datePicker; its dialog is
        // driven directly instead of through touches.
        DialogFragment picker = (DialogFragment) ((FragmentActivity) editor).getSupportFragmentManager().findFragmentByTag("datePicker");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // The picker reaches one year either side of today.
        assertEquals(TODAY.plusYears(1), LocalDate.ofInstant(Instant.ofEpochMilli(dialog.getDatePicker().getMaxDate()), ZoneOffset.UTC));
        // An end fifteen days out allows weekly starts on days 0, 7 and 14; day 21 is past the
        // end, so three entries are expected.
        LocalDate end = TODAY.plusDays(15);
        // DatePickerDialog months are zero-based, hence getMonthValue() - 1.
        dialog.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        list = save(editor);
        // The screen check covers today's row; the server check covers all three weekly starts.
        assertTrue(rows(list).toString(), rows(list).contains(day(TODAY) + " 09:00 - 12:00"));
        assertEquals(List.of(wire(TODAY, "09:00"), wire(TODAY.plusWeeks(1), "09:00"), wire(TODAY.plusWeeks(2), "09:00")),
                annasNewStarts(seeded));
    }

    @Test
    public void shiftEntryCoversTheChosenShift() {
        Activity list = openAvailability();
        Activity editor = openEditor(list);
        tapSegment(editor, R.string.title_shift);
        ((Spinner) editor.findViewById(R.id.spTime)).setSelection(1); // Late, 15:00 - 23:00
        list = save(editor);
        assertTrue(rows(list).toString(), rows(list).contains(day(TODAY) + " 15:00 - 23:00"));
    }

    @Test
    public void fixedTimeslotEntryCoversTheChosenSlot() {
        Activity list = openAvailability();
        Activity editor = openEditor(list);
        tapSegment(editor, R.string.title_fixed_timeslot);
        list = save(editor); // the first slot, Morning: 08:00 for four hours
        assertTrue(rows(list).toString(), rows(list).contains(day(TODAY) + " 08:00 - 12:00"));
    }

    @Test
    public void timeslotEndingBeforeItsStartIsRefusedAndNothingSent() {
        Activity list = openAvailability();
        long seeded = annasEntries();
        Activity editor = openEditor(list);
        // Start after end: the editor must refuse with the invalid-date toast, stay on top and
        // send nothing.
        tapSegment(editor, R.string.title_timeslot);
        ((Spinner) editor.findViewById(R.id.spStartTime)).setSelection(24); // 12:00
        ((Spinner) editor.findViewById(R.id.spEndTime)).setSelection(18); // 09:00
        // Submitted directly rather than through save, because save waits for the editor to
        // finish, which must not happen here.
        editor.findViewById(R.id.btnSubmit).performClick();
        host.settle();
        assertEquals(editor.getString(R.string.error_date_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() == editor && annasEntries() == seeded);
    }

    @Test
    public void nextArrowGoesForwardAndPreviousBack() {
        Activity list = openAvailability();
        TextView title = list.findViewById(R.id.tvMonthTitle);
        // Each arrow tap is settled before the title is read or the next tap is made.
        list.findViewById(R.id.btnNextMonth).performClick();
        host.settle();
        LocalDate next = TODAY.plusMonths(1);
        // The expected title is the month's full name in the default locale, a space, then the
        // year.
        assertEquals(next.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + next.getYear(), title.getText().toString());
        // One step back returns to this month and a second reaches last month, so the title must
        // show TODAY minus one month.
        list.findViewById(R.id.btnPreviousMonth).performClick();
        host.settle();
        list.findViewById(R.id.btnPreviousMonth).performClick();
        host.settle();
        LocalDate prev = TODAY.minusMonths(1);
        assertEquals(prev.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + prev.getYear(), title.getText().toString());
    }
}
