/*
 * Looks up the three required child views of a calendar day cell by id, casts each to its expected
 * type and stores it in the holder; unbind later clears those fields. The binding keeps the holder
 * it filled so that unbind can reach it, and it can be unbound only once.
 */
package com.galtaren.checks.ui.calendar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.custom.TimeLineView;

import butterknife.internal.Utils;

public class CalendarAdapter$CalendarDayHolder_ViewBinding implements Unbinder {
    private CalendarAdapter.CalendarDayHolder target;

    public CalendarAdapter$CalendarDayHolder_ViewBinding(CalendarAdapter.CalendarDayHolder target, View source) {
        this.target = target;

        target.dayView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dayView'", TextView.class);
        target.mTimeLineView = Utils.findRequiredViewAsType(source, R.id.time_line, "field 'mTimeLineView'", TimeLineView.class);
        target.rlCalendarItem = Utils.findRequiredViewAsType(source, R.id.rl_calendar_item, "field 'rlCalendarItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CalendarAdapter.CalendarDayHolder target = this.target;
        // A second unbind finds target already nulled by the line below, so it throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dayView = null;
        target.mTimeLineView = null;
        target.rlCalendarItem = null;
    }
}
