/*
 * Signs in through the real screens against the replacement server, then checks that the month
 * grid, the day list and the weekly view show what the server's rosters hold, read back from
 * server.get().data(). Some tests change that data before signing in or afterwards, then make the
 * app fetch again. Grid cells are found by their labels, and gestures are replayed as motion
 * events on the main looper. The tall screen set in Config lets every grid cell be laid out, which
 * cell() needs.
 */
package com.galtaren.checks.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.LocalServer;
import com.galtaren.checks.ui.calendar.CalendarAdapter;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import app.roster3.WeeklyCalendarItem;
import app.weeklycalendar.WeekCalendarAdapter;
import app.weeklycalendar.WeeklyCalendarFragment;
import roster2.RosterDetailsFragment;

/** After a real login: shifts on their days in the grid, a tapped day's list, month arrows and swipes, pull to refresh and the refresh icon, the weekly view of the same week, the details sheet closing, the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class CalendarAfterLoginTest {
    /**
     * The server data's date-time format in StartDateF and EndDateF: day/month/year and 24-hour
     * time.
     */
    private static final DateTimeFormatter WIRE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    @Rule
    public final LocalServer server = new LocalServer();
    /**
     * JUnit creates a new instance for each test, so each test gets a fresh host with an empty
     * stack.
     */
    private final AppHost host = new AppHost();

    /** Anna's (PersonID 1001) shifts held by the server, by start day. */
    private Map<LocalDate, List<JsonObject>> annasShifts() {
        // A TreeMap keeps days in order, so tests that take the first matching key get the
        // earliest shift day.
        Map<LocalDate, List<JsonObject>> days = new TreeMap<>();
        for (JsonElement e : server.get().data().getAsJsonArray("rosters")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("PersonID").getAsInt() != 1001) continue;
            // Only the start day counts, so a shift that runs past midnight is filed under the day
            // it starts.
            LocalDate d = LocalDateTime.parse(r.get("StartDateF").getAsString(), WIRE).toLocalDate();
            days.computeIfAbsent(d, k -> new ArrayList<>()).add(r);
        }
        return days;
    }

    /** Adds a shift for Anna to the server's data, a copy of one of hers at the given times. */
    private void addShift(LocalDateTime start, LocalDateTime end) {
        // Copies the first shift of the earliest day, so at least one seeded shift must exist; the
        // copy keeps that shift's other fields, such as its location.
        JsonObject r = annasShifts().values().iterator().next().get(0).deepCopy();
        // Adds the current roster count to the base: with 40 rosters the ID is 990040, and the
        // next added shift gets 990041.
        r.addProperty("ID", 990000 + server.get().data().getAsJsonArray("rosters").size());
        r.addProperty("StartDateF", WIRE.format(start));
        r.addProperty("EndDateF", WIRE.format(end));
        // CalendarTest waits for this field to disappear when a shift is accepted, so without it
        // the copy is not a shift awaiting acceptance.
        r.remove("_NeedsAcceptance");
        server.get().data().getAsJsonArray("rosters").add(r);
    }

    private Activity calendar() {
        host.signIn("DEMO", "anna", "anna123");
        // Returns once the grid adapter holds rosters, that is, once the fetch after sign-in has
        // answered; a user with no shifts would time out here.
        return host.waitFor(() -> ((CalendarAdapter) grid().getAdapter()).rosters.size() > 0);
    }

    private GridView grid() {
        return host.top().findViewById(R.id.calendarGrid);
    }

    private Fragment shown() {
        return ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
    }

    private RecyclerView dayList() {
        return host.top().findViewById(R.id.recyclerView);
    }

    /** The grid position of the given day of the shown month. */
    private int cell(int day) {
        // getChildAt indexes laid-out children only, so every cell must be on screen.
        GridView g = grid();
        boolean inMonth = false;
        for (int i = 0; i < g.getCount(); i++) {
            String label = ((TextView) g.getChildAt(i).findViewById(R.id.date)).getText().toString();
            // Cells of neighbouring months are shown too; each label 1 flips inMonth, so the first
            // 1 starts the shown month and the next one ends it. With three leading cells labelled
            // 29, 30 and 31, day 1 is at position 3 and day 5 at position 7.
            if (label.equals("1")) inMonth = !inMonth;
            if (inMonth && label.equals(String.valueOf(day))) return i;
        }
        throw new AssertionError("no cell for day " + day);
    }

    @Test
    public void monthShowsTheUsersShiftsOnTheirDays() {
        calendar();
        LocalDate today = LocalDate.now();
        CalendarAdapter adapter = (CalendarAdapter) grid().getAdapter();
        for (int day = 1; day <= today.lengthOfMonth(); day++) {
            List<JsonObject> held = annasShifts().getOrDefault(today.withDayOfMonth(day), List.of());
            // The adapter receives a zero-based month, getMonthValue() - 1, so March is passed as
            // 2.
            assertEquals("shifts on day " + day, held.size(), adapter.getRostersOnDay(day, today.getMonthValue() - 1).size());
        }
        // The year only has to appear somewhere on the screen.
        assertTrue(AppHost.texts(host.top()).contains(DateTimeFormatter.ofPattern("yyyy").format(today)));
    }

    @Test
    public void tappingADayListsItsShifts() {
        calendar();
        LocalDate today = LocalDate.now();
        // The earliest shift day of this month other than today; orElseThrow fails the test when
        // the seed has none.
        LocalDate day = annasShifts().keySet().stream().filter(d -> d.getMonth() == today.getMonth() && !d.equals(today))
                .findFirst().orElseThrow();
        int pos = cell(day.getDayOfMonth());
        // Passes the cell's view, its position, and the same number as its id, as a tap on the
        // cell would.
        grid().performItemClick(grid().getChildAt(pos), pos, pos);
        host.settle();
        assertEquals(annasShifts().get(day).size(), dayList().getAdapter().getItemCount());
        // Finds the name of the location whose ID is the first shift's LocationID, to check that
        // the list shows it.
        String location = server.get().data().getAsJsonObject("dimensions").getAsJsonArray("Locations").asList().stream()
                .map(JsonElement::getAsJsonObject)
                .filter(l -> l.get("ID").getAsInt() == annasShifts().get(day).get(0).get("LocationID").getAsInt())
                .findFirst().orElseThrow().get("Name").getAsString();
        assertTrue(AppHost.texts(host.top()), AppHost.texts(host.top()).contains(location));
    }

    /** A finger drawn across the view from one point to another, as the touch screen reports it. */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        // Ten evenly spaced moves 10 ms apart, then the up event at 110 ms: dragging x from 350 to
        // 50 moves 30 px per step. Idling the looper for a second then runs what the gesture
        // posted.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Pulls the list down as far as a finger would. Robolectric plays the spinner's view animation without calling
     * the view's onAnimationEnd, where Android ends the pull (and the layout calls its refresh listener): the host
     * does that part.
     */
    private static void pullDown(SwipeRefreshLayout layout) {
        // From y 20 to y 900, a pull long enough to set the layout refreshing, which the next line
        // asserts.
        drag(layout, 100, 20, 100, 900);
        assertTrue(layout.isRefreshing());
        try {
            // Looked up by name, so this depends on that private field of SwipeRefreshLayout; a
            // failed lookup becomes an IllegalStateException.
            Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
            circle.setAccessible(true);
            // View.onAnimationEnd is protected, so reflection is needed to call it on the spinner
            // view.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(circle.get(layout));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A week that starts on Saturday: the first of September 2026, a Tuesday, follows Saturday, Sunday and Monday. */
    @Test
    public void aWeekStartingOnSaturdayPutsTheFirstUnderItsWeekday() {
        server.get().data().getAsJsonObject("settings").addProperty("FirstDayOfWeek", 6);
        calendar();
        ((CalendarActivity) host.top()).onDateChosen(Date.from(LocalDate.of(2026, 9, 15).atTime(12, 0).toInstant(ZoneOffset.UTC)), 0);
        // The date is chosen at noon UTC, so the day stays the same in any default zone within 12
        // hours of UTC.
        host.settle();
        assertEquals(3, cell(1));
    }

    @Test
    public void monthArrowsAndSwipesMoveOneMonthEachWay() {
        Activity a = calendar();
        TextView title = a.findViewById(R.id.tvMonthTitle);
        String thisMonth = title.getText().toString();
        a.findViewById(R.id.btnNextMonth).performClick();
        host.settle();
        String next = title.getText().toString();
        // The month name in the default locale; startsWith lets the title carry more after the
        // name, such as a year, and lower-casing ignores capitalisation.
        String expected = DateTimeFormatter.ofPattern("MMMM").withLocale(java.util.Locale.getDefault())
                .format(LocalDate.now().plusMonths(1));
        assertTrue(next + " is not " + expected, next.toLowerCase().startsWith(expected.toLowerCase()));
        a.findViewById(R.id.btnPreviousMonth).performClick();
        host.settle();
        assertEquals(thisMonth, title.getText().toString());

        // A swipe from right to left over the grid shows the next month, one the other way goes back.
        drag(grid(), 350, 60, 50, 60);
        // The drag just above runs 300 px along y 60, inside the grid's first row.
        host.settle();
        assertEquals(next, title.getText().toString());
        drag(grid(), 50, 60, 350, 60);
        host.settle();
        assertEquals(thisMonth, title.getText().toString());
    }

    @Test
    public void pullDownAndTheRefreshIconFetchShiftsAddedOnTheServer() {
        Activity a = calendar();
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // Two days of this month with no shift, so after each fetch the chosen day must show
        // exactly one shift.
        List<LocalDate> free = first.datesUntil(first.plusMonths(1)).filter(d -> !annasShifts().containsKey(d))
                .limit(2).collect(Collectors.toList());
        CalendarAdapter adapter = (CalendarAdapter) grid().getAdapter();

        addShift(free.get(0).atTime(10, 0), free.get(0).atTime(12, 0));
        pullDown(a.findViewById(R.id.swipeRefresh));
        // The pull and the icon each get their own day, so the second wait cannot pass on what the
        // first fetch brought.
        host.waitFor(() -> adapter.getRostersOnDay(free.get(0).getDayOfMonth(), first.getMonthValue() - 1).size() == 1);

        addShift(free.get(1).atTime(10, 0), free.get(1).atTime(12, 0));
        a.findViewById(R.id.iv_action_refresh).performClick();
        host.waitFor(() -> adapter.getRostersOnDay(free.get(1).getDayOfMonth(), first.getMonthValue() - 1).size() == 1);
    }

    private WeeklyCalendarFragment week() {
        Activity a = calendar();
        // Toggles the view through the activity's options item, then waits for the weekly
        // fragment's view and settles so its list is filled.
        shadowOf(a).clickMenuItem(R.id.action_change_view);
        host.waitFor(() -> shown() instanceof WeeklyCalendarFragment && shown().getView() != null);
        host.settle();
        return (WeeklyCalendarFragment) shown();
    }

    @Test
    public void weeklyViewShowsTheSameWeek() {
        // with(MONDAY) stays within the ISO week, Monday to Sunday, so on a Sunday it goes back
        // six days.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        // The week runs to the end of its Sunday: an evening shift on that day belongs to it.
        addShift(monday.plusDays(6).atTime(20, 0), monday.plusDays(6).atTime(23, 0));
        week();
        RecyclerView rv = host.top().findViewById(R.id.recyclerView);
        List<WeeklyCalendarItem> days = ((WeekCalendarAdapter) rv.getAdapter()).getItems();
        assertEquals(7, days.size());
        for (int i = 0; i < 7; i++) {
            LocalDate day = monday.plusDays(i);
            // Item dates are read as UTC dates, matching the noon UTC dates the tests choose.
            assertEquals(day, days.get(i).getDate().toInstant().atZone(ZoneOffset.UTC).toLocalDate());
            List<?> shifts = days.get(i).getRosterList();
            // A day without shifts may have a null list, which is counted as zero.
            assertEquals("shifts on " + day, annasShifts().getOrDefault(day, List.of()).size(), shifts == null ? 0 : shifts.size());
        }
        // A Sunday picked in the date picker shows its own week, whatever day the locale starts weeks on.
        ((CalendarActivity) host.top()).onDateChosen(Date.from(monday.plusDays(6).atTime(12, 0).toInstant(ZoneOffset.UTC)), 0);
        // The date is chosen at noon UTC on the week's Sunday, so the first row must still be this
        // week's Monday.
        host.settle();
        assertEquals(monday, ((WeekCalendarAdapter) rv.getAdapter()).getItems().get(0).getDate().toInstant().atZone(ZoneOffset.UTC).toLocalDate());
    }

    @Test
    public void shiftDetailsOpenAndClose() {
        calendar();
        LocalDate today = LocalDate.now();
        // The earliest shift day of this month, today included.
        LocalDate day = annasShifts().keySet().stream().filter(d -> d.getMonth() == today.getMonth()).findFirst().orElseThrow();
        int pos = cell(day.getDayOfMonth());
        grid().performItemClick(grid().getChildAt(pos), pos, pos);
        host.settle();
        // Taps the first row, which the settle after the day tap has laid out.
        dayList().findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();
        Fragment month = shown();
        // The details sheet is a child of the month fragment, not of the activity.
        RosterDetailsFragment sheet = (RosterDetailsFragment) month.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RosterDetailsFragment).findFirst().orElseThrow();
        assertTrue(sheet.isVisible());
        sheet.dismiss();
        // Settles so the dismiss transaction has finished before its removal is checked.
        host.settle();
        assertTrue(month.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof RosterDetailsFragment));
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        Activity a = calendar();
        NavigationView nav = a.findViewById(R.id.nav_view);
        int[] items = {R.id.availability, R.id.messages, R.id.working_hours, R.id.reports, R.id.work_demand,
                R.id.statistics, R.id.user_requests, R.id.request_holiday};
        String[] screens = {"AvailabilityActivity", "MessagesActivity", "WorkingHoursActivity", "ReportsActivity",
                "BraveVanActivity", "StatisticsActivity", "UserRequestsActivity", "HolidayActivity"};
        for (int i = 0; i < items.length; i++) {
            ((CalendarActivity) a).onNavigationItemSelected(nav.getMenu().findItem(items[i]));
            // Each item is selected on the same calendar instance, so the screens opened earlier
            // stay on the host's stack; simple class names are compared, so those classes need no
            // import.
            int k = i;
            host.waitFor(() -> host.top().getClass().getSimpleName().equals(screens[k]));
            host.settle();
            assertEquals(screens[i], host.top().getClass().getSimpleName());
        }
    }
}
