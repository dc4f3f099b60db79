/*
 * Tests of today's colleague roster, opened from the calendar and checked against the fixture data
 * on the local server. Each test calls colleagues() first. It sets the calendar field that the
 * Back test compares against. After it, list() and shifts() read the adapter of whichever activity
 * is on top. Filtering and grouping both go through the filter screen: openFilter opens it, rows
 * are tapped, and its right toolbar action confirms. The roster is then read again. The same-name
 * grouping test edits the server's task data before signing in, so the app loads the edited names.
 */
package com.galtaren.checks.colleague;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.LocalServer;
import com.galtaren.checks.SignIn;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.galtaren.checks.ui.calendar.CalendarAdapter;
import com.galtaren.checks.ui.calendar.RosterAdapter;
import com.galtaren.checks.ui.roster.colleague.ColleagueRosterViewActivity;
import com.galtaren.checks.ui.roster.filter.RosterFilterActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.comments.Roster;

/** The colleagues' roster of a day from the calendar, its location filter, grouping by task, Back to the calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class ColleagueRosterTest {
    /**
     * Parses the server's StartDateF values, which are day/month/year hours:minutes, so a shift's
     * start can be compared with today's date.
     */
    private static final DateTimeFormatter WIRE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    @Rule
    public final LocalServer server = new LocalServer();
    private final AppHost host = new AppHost();
    /**
     * Set by colleagues(), so the Back test can check that this same instance comes back on top.
     */
    private CalendarActivity calendar;

    /** Logs in as anna and opens today's colleague roster from the calendar's button. */
    private ColleagueRosterViewActivity colleagues() {
        calendar = (CalendarActivity) host.signIn("DEMO", "anna", "anna123");
        host.settle();
        calendar.findViewById(R.id.colleagueRosterButton).performClick();
        // Polls until the roster activity is on top, then settle lets its first load finish before
        // the list is read.
        host.waitFor(() -> host.top() instanceof ColleagueRosterViewActivity);
        host.settle();
        return (ColleagueRosterViewActivity) host.top();
    }

    private RosterAdapter list() {
        // Reads the adapter from the current top activity on every call, so it reflects the list
        // after a filter or grouping is applied.
        return (RosterAdapter) ((RecyclerView) host.top().findViewById(R.id.recyclerView)).getAdapter();
    }

    private List<Roster> shifts() {
        List<Roster> out = new ArrayList<>();
        // Positions without a roster give null and are skipped, so the count covers shifts only.
        // Group headers, once grouped by task, are such positions, which is why the grouping tests
        // can compare counts before and after grouping.
        for (int i = 0; i < list().getItemCount(); i++) if (list().getRosterAt(i) != null) out.add(list().getRosterAt(i));
        return out;
    }

    /** The other people's shifts (not leave) that the server holds for today. */
    private List<JsonObject> heldColleagueShifts() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.get().data().getAsJsonArray("rosters")) {
            JsonObject r = e.getAsJsonObject();
            LocalDate d = LocalDateTime.parse(r.get("StartDateF").getAsString(), WIRE).toLocalDate();
            // Person 1001 is the signed-in user's own person, so skipping it leaves colleagues.
            // Entries without a TaskID are leave, and only today's shifts count.
            if (r.get("PersonID").getAsInt() != 1001 && r.has("TaskID") && d.equals(LocalDate.now())) out.add(r);
        }
        return out;
    }

    private void tap(String text) {
        // waitFor returns the top activity once the text appears, and its window's root view is
        // searched again for the view to tap.
        View v = host.waitFor(() -> SignIn.withText(host.top().getWindow().getDecorView(), text) != null).getWindow().getDecorView();
        View target = SignIn.withText(v, text);
        // The row that takes the tap: the text itself or the nearest parent with a click listener.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
        // Debounced rows ignore taps in the device's first seconds of uptime.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        // After the clock has moved past the debounce, the click reaches the row's listener.
        // settle then lets the screen react.
        target.performClick();
        host.settle();
    }

    private Activity openFilter() {
        host.top().findViewById(R.id.ivToolbarActionRight).performClick();
        // The filter activity is returned so a test can press its toolbar action and later check
        // that it finished, even after the roster is back on top.
        return host.waitFor(() -> host.top() instanceof RosterFilterActivity);
    }

    @Test
    public void listsTheColleaguesShiftsOfTheDay() {
        colleagues();
        List<JsonObject> held = heldColleagueShifts();
        // Guards against an empty fixture, which would make the count comparison pass trivially.
        assertFalse(held.isEmpty());
        // The roster must list exactly the colleague shifts the server holds for today: no more,
        // no fewer.
        assertEquals(held.size(), shifts().size());
        // The name of a colleague who works today, as the server's people hold it.
        String name = server.get().data().getAsJsonObject("dimensions").getAsJsonArray("PersonDatas").asList().stream()
                .map(JsonElement::getAsJsonObject).filter(p -> p.get("ID").getAsInt() == held.get(0).get("PersonID").getAsInt())
                .findFirst().orElseThrow().get("Name").getAsString();
        String texts = AppHost.texts(host.top());
        assertTrue(texts, texts.contains(name));
    }

    @Test
    public void pickingOneLocationLeavesOnlyItsShifts() {
        Activity colleagues = colleagues();
        Set<String> before = new HashSet<>();
        for (Roster r : shifts()) before.add(r.getLocation().getName());
        // At least two locations are needed, or keeping one would remove nothing and the check
        // would prove nothing.
        assertTrue(before.size() > 1);
        String kept = before.iterator().next();
        Activity filter = openFilter();
        // The location section is opened first, and only then is the chosen location's row tapped.
        tap(host.top().getString(R.string.title_location));
        tap(kept);
        filter.findViewById(R.id.tvToolbarActionRight).performClick();
        host.settle();
        // Confirming closes the filter screen, and the roster list is read after that.
        assertTrue(filter.isFinishing());
        List<Roster> after = shifts();
        assertFalse(after.isEmpty());
        for (Roster r : after) assertEquals(kept, r.getLocation().getName());
    }

    private void groupByTask() {
        Activity filter = openFilter();
        tap(host.top().getString(R.string.title_group_by_task));
        filter.findViewById(R.id.tvToolbarActionRight).performClick();
        host.settle();
    }

    @Test
    public void groupingByTaskShowsAHeaderPerTask() {
        Activity colleagues = colleagues();
        Set<String> tasks = new HashSet<>();
        for (Roster r : shifts()) tasks.add(r.getTask().getName());
        groupByTask();
        int headers = 0;
        // Rows of view type 2 are counted as group headers.
        for (int i = 0; i < list().getItemCount(); i++) if (list().getItemViewType(i) == 2) headers++;
        // Headers are compared with distinct task names, so tasks sharing a name would meet one
        // header. The next test covers that case.
        assertEquals(tasks.size(), headers);
        String texts = AppHost.texts(host.top());
        for (String t : tasks) assertTrue(texts, texts.contains(t));
    }

    /** Two tasks that share a name each keep their shifts when the list is grouped by task. */
    @Test
    public void groupingByTaskKeepsTheShiftsOfTasksThatShareAName() {
        // Needs at least two distinct tasks among today's colleague shifts, or get(1) below
        // throws.
        List<Integer> taskIds = heldColleagueShifts().stream().map(r -> r.get("TaskID").getAsInt()).distinct().collect(Collectors.toList());
        List<JsonObject> tasks = server.get().data().getAsJsonObject("dimensions").getAsJsonArray("Tasks").asList().stream()
                .map(JsonElement::getAsJsonObject).collect(Collectors.toList());
        JsonObject first = tasks.stream().filter(t -> t.get("ID").getAsInt() == taskIds.get(0)).findFirst().orElseThrow();
        // Gson's add replaces an existing member, so the second task takes the first task's name
        // in the server's dimensions.
        tasks.stream().filter(t -> t.get("ID").getAsInt() == taskIds.get(1)).findFirst().orElseThrow().add("Name", first.get("Name"));
        // Sign-in happens only after the edit, so the app downloads the renamed tasks.
        colleagues();
        int listed = shifts().size();
        groupByTask();
        // Grouping must neither merge nor drop the shifts of two tasks that now share a name. For
        // example, 5 listed shifts must stay 5.
        assertEquals(listed, shifts().size());
    }

    @Test
    public void backReturnsToTheCalendarOnThatDay() {
        ColleagueRosterViewActivity colleagues = colleagues();
        // On this screen the next button moves the roster one day forward, as the final assertion
        // expects.
        colleagues.findViewById(R.id.btnNextMonth).performClick();
        host.settle();
        colleagues.getOnBackPressedDispatcher().onBackPressed();
        host.settle();
        assertTrue(colleagues.isFinishing());
        // Back closes the roster and returns to the same calendar instance, not a new one.
        assertEquals(calendar, host.top());
        CalendarAdapter month = (CalendarAdapter) ((GridView) calendar.findViewById(R.id.calendarGrid)).getAdapter();
        // The selected date is a Date, so it is converted at UTC before it is compared with
        // tomorrow.
        assertEquals(LocalDate.now().plusDays(1), month.getSelectedDate().toInstant().atZone(ZoneOffset.UTC).toLocalDate());
    }
}
