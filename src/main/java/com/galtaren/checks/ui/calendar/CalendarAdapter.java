/*
 * Supplies a month grid of CalendarDay cells to an Android list view, where a null slot is an
 * empty padding cell. setDays replaces the cells and setRosters replaces the rosters; getView then
 * binds each cell's label, its rosters on a TimeLineView, and a background that marks today, the
 * selected day or a day outside the grid's month. rosterMode chooses whether rosters are matched
 * by their date or by their start or end date, and each cell's timeline also gets it.
 */
package com.galtaren.checks.ui.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.custom.TimeLineView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.comments.Roster;
import app.roster3.CalendarDay;
import app.util.DateUtils;

public class CalendarAdapter extends BaseAdapter {

    private final CalendarDay today;
    /**
     * selectedDay is used to compare grid cells and selectedDate to compare months;
     * setSelectedDate updates both together.
     */
    private CalendarDay selectedDay;
    private Date selectedDate;

    private CalendarDay[] days = new CalendarDay[0];
    private final LayoutInflater inflater;
    public List<Roster> rosters;
    DateUtils dateHelper;
    Boolean rosterMode = false;

    @Inject
    public CalendarAdapter(Context context, DateUtils dateHelper) {
        super();
        this.dateHelper = dateHelper;
        Calendar cal = DateUtils.newUtcCalendar();
        // today stays fixed while setSelectedDate replaces selectedDay.
        today = new CalendarDay(dateHelper.getYear(cal.getTime()), dateHelper.getMonth(cal.getTime()), dateHelper.getDayOfMonth(cal.getTime()));
        selectedDay = new CalendarDay(dateHelper.getYear(cal.getTime()), dateHelper.getMonth(cal.getTime()), dateHelper.getDayOfMonth(cal.getTime()));
        selectedDate = cal.getTime();

        this.inflater =  (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        rosters = new ArrayList<>();
    }


    /**
     * Compares the month of the given date with the selected month and returns 1 if it is later,
     * -1 if earlier and 0 if the same. For example, with month 5 selected, a date in month 2 of
     * the following year gives 1 because the year is checked first.
     */
    public int compareToSelected(Date month) {
        int cur_month = dateHelper.getMonth(month);
        int cur_year = dateHelper.getYear(month);

        int month_selected = dateHelper.getMonth(selectedDate);
        int year_selected = dateHelper.getYear(selectedDate);

        if(cur_year > year_selected || (cur_year == year_selected && cur_month > month_selected)) {
            return 1;
        } else {
            // Reached only when the year is not later and, if the years are equal, the month is
            // not later, so either check being true means the date is earlier.
            if(cur_year < year_selected || cur_month < month_selected) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Collects rosters whose date has the given day of month and month in UTC; the year is not
     * compared, so a roster on that day and month of any year is included. Null rosters and
     * rosters without a date are skipped, and a null list gives an empty result.
     */
    public final ArrayList<Roster> getRostersOnDay(int day, int month) {
        Calendar calendarStart = DateUtils.newUtcCalendar();

        ArrayList<Roster> rostersOnDay = new ArrayList<>();
        if (rosters != null) {
            for (Roster roster : rosters) {
                if (roster == null || roster.getDate() == null) continue;
                calendarStart.setTime(roster.getDate());

                if (calendarStart.get(Calendar.DAY_OF_MONTH) == day && calendarStart.get(Calendar.MONTH) == month) {
                    rostersOnDay.add(roster);
                }
            }
        }
        return rostersOnDay;
    }


    /**
     * Collects rosters whose start date or end date falls on the given day of month and month in
     * UTC, again without comparing the year; every roster needs non-null start and end dates here.
     */
    public final ArrayList<Roster> getRostersOverlappingDay(int day, int month) {
        Calendar calendarStart = DateUtils.newUtcCalendar();
        Calendar calendarEnd = DateUtils.newUtcCalendar();

        ArrayList<Roster> rostersOnDay = new ArrayList<>();
        if (rosters != null) {
            for (Roster roster : rosters) {

                calendarStart.setTime(roster.getStartDate());
                calendarEnd.setTime(roster.getEndDate());

                if ((calendarStart.get(Calendar.DAY_OF_MONTH) == day && calendarStart.get(Calendar.MONTH) == month)  ||
                        (calendarEnd.get(Calendar.DAY_OF_MONTH) == day && calendarEnd.get(Calendar.MONTH) == month)) {
                    rostersOnDay.add(roster);
                }
            }
        }
        return rostersOnDay;
    }

    public Date getSelectedDate() {
        return new Date(selectedDate.getTime());
    }

    public void setRosterMode(boolean rosterMode) {this.rosterMode = rosterMode;}


    public void setRosters(List<Roster> rosters) {
        // The list is kept by reference, and notifyDataSetChanged makes the grid bind every cell
        // again against it.
        this.rosters = rosters;
        notifyDataSetChanged();
    }

    /**
     * Replaces selectedDay and does not call notifyDataSetChanged, so the grid shows the new
     * selection only after its next refresh.
     */
    public final void setSelectedDate(Date date) {
        selectedDay = new CalendarDay(dateHelper.getYear(date), dateHelper.getMonth(date), dateHelper.getDayOfMonth(date));
        this.selectedDate = date;
    }

    @Override
    public final int getCount() {
        return days.length;
    }

    @Override
    public final Object getItem(int position) {
        return days[position];
    }

    @Override
    public final long getItemId(int position) {
        // Empty cells report id -1; a day reports its position.
        return days[position] != null ? position : -1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup container) {
        CalendarAdapter.CalendarDayHolder holder;
        // A new cell view gets a holder stored in its tag; a recycled view reuses its tag, so
        // every view passed in must come from this adapter.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_calendar, null);
            holder = new CalendarDayHolder(dateHelper, convertView);
            holder.setRosterMode(rosterMode);
            convertView.setTag(holder);
        } else {
            holder = (CalendarAdapter.CalendarDayHolder) convertView.getTag();
            holder.setRosterMode(rosterMode);
        }

        CalendarDay day = days[position];
        // Padding cells are cleared and given an empty roster list so that a recycled view does
        // not keep an earlier day's label, background or rosters.
        if (day == null) {
            holder.dayView.setClickable(false);
            holder.dayView.setFocusable(false);
            holder.dayView.setBackgroundResource(0);
            holder.dayView.setText(null);
            holder.mTimeLineView.setRosters(new ArrayList<Roster>());
            holder.mTimeLineView.invalidate();
        } else {
            // The lookup matches what the timeline draws: bars need rosters that start or end on
            // the day, and a dot needs rosters dated on it.
            ArrayList<Roster> dayRosters = rosterMode ? getRostersOverlappingDay(day.getDay(), day.getMonth()) : getRostersOnDay(day.getDay(), day.getMonth());
            holder.mTimeLineView.setDate(dateHelper.createDate(day.getYear(), day.getMonth(), day.getDay()));
            holder.mTimeLineView.setRosters(dayRosters);
            holder.mTimeLineView.invalidate();
            // Text color and cell background are reset first because a recycled view may still
            // carry the white or gray set for another day below.
            holder.dayView.setTextColor(ContextCompat.getColor(holder.dayView.getContext(), R.color.black_text));

            holder.dayView.setText(day.getLabel());
            convertView.setBackgroundResource(R.drawable.normal_background);




            if (day.equals(today) && !today.equals(selectedDay)) { // no need to mark today specially if it is selected
                holder.dayView.setBackgroundResource(R.drawable.today_item_bg);
            } else if (day.equals(selectedDay)) {
                holder.dayView.setBackgroundResource(R.drawable.selected_item_bg);
                holder.dayView.setTextColor(ContextCompat.getColor(holder.dayView.getContext(), R.color.white));
            } else if (day.isOtherMonth(days[21])) { // days outside the month of the grid's middle row are grayed out
                holder.dayView.setTextColor(ContextCompat.getColor(holder.dayView.getContext(), R.color.gray_unselected));
                holder.dayView.setBackgroundResource(0);


            } else {
                holder.dayView.setBackgroundResource(0);
            }



        }

        return convertView;
    }



    public void setDays(final List<CalendarDay> daysPar) {
        // The list is copied into an array, so later changes to the caller's list do not reach the
        // grid until setDays is called again.
        this.days = daysPar.toArray(new CalendarDay[0]);
        notifyDataSetChanged();
    }





    public static class CalendarDayHolder {

        @BindView(R.id.date)
        TextView dayView;

        @BindView(R.id.time_line)
        TimeLineView mTimeLineView;

        @BindView(R.id.rl_calendar_item)
        RelativeLayout rlCalendarItem;



        CalendarDayHolder(DateUtils dateHelper, View root) {
            // Fills the three annotated fields through the generated binding, which has to happen
            // before the next line touches the timeline; the timeline needs dateHelper to place
            // rosters.
            ButterKnife.bind(this, root);
            mTimeLineView.dateHelper = dateHelper;
        }



        public void setRosterMode(boolean rosterMode) {
            mTimeLineView.rosterMode = rosterMode;
        }

    }

}
