/*
 * Fills each view field of a RosterViewer from the source view and that field's resource id, and
 * clears all of them again on unbind. The constructor sets all sixteen fields, with hoursValue
 * last. unbind nulls the same sixteen and may run only once. The ids are written out here rather
 * than read from the @BindView annotations, so they must stay in step with the viewer and the
 * task_viewer layout.
 */
package com.galtaren.checks.ui;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtaren.Checks.R;

public class RosterViewer_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings were cleared.
     */
    private RosterViewer target;

    public RosterViewer_ViewBinding(RosterViewer target, View source) {
        this.target = target;

        target.dateValue = Utils.d(source, R.id.DateValue, "field 'dateValue'", TextView.class);
        target.comment = Utils.d(source, R.id.commentValue, "field 'comment'", TextView.class);
        target.timeValue = Utils.d(source, R.id.timeValue, "field 'timeValue'", TextView.class);
        target.timeItemValue = Utils.d(source, R.id.timeItemValue, "field 'timeItemValue'", TextView.class);
        target.taskValue = Utils.d(source, R.id.taskValue, "field 'taskValue'", TextView.class);
        target.remainingTimeItemValue = Utils.d(source, R.id.remainingTimeItemValue, "field 'remainingTimeItemValue'", TextView.class);
        target.locationValue = Utils.d(source, R.id.locationValue, "field 'locationValue'", TextView.class);
        target.commentItemValue = Utils.d(source, R.id.commentItemValue, "field 'commentItemValue'", TextView.class);
        target.taskRow = Utils.d(source, R.id.taskRow, "field 'taskRow'", TableRow.class);
        target.timeRow = Utils.d(source, R.id.timeRow, "field 'timeRow'", TableRow.class);
        target.locationRow = Utils.d(source, R.id.locationRow, "field 'locationRow'", TableRow.class);
        target.timeItemRow = Utils.d(source, R.id.timeItemRow, "field 'timeItemRow'", TableRow.class);
        target.remainingTimeItemRow = Utils.d(source, R.id.remainingTimeItemRow, "field 'remainingTimeItemRow'", TableRow.class);
        target.commentRow = Utils.d(source, R.id.commentRow, "field 'commentRow'", TableRow.class);
        target.commentItemRow = Utils.d(source, R.id.commentItemRow, "field 'commentItemRow'", TableRow.class);

        // hoursValue binds to the PlannedHoursValue id, even though bindData writes both planned
        // and actual hours into it.
        target.hoursValue = Utils.d(source, R.id.PlannedHoursValue, "field 'hoursValue'", TextView.class);
    }

    @Override
    public void unbind() {
        RosterViewer target = this.target;
        // A second unbind throws. The reference is dropped before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so a field added to one list
        // must be added to the other.
        target.dateValue = null;
        target.comment = null;
        target.timeValue = null;
        target.timeItemValue = null;
        target.taskValue = null;
        target.remainingTimeItemValue = null;
        target.locationValue = null;
        target.commentItemValue = null;
        target.taskRow = null;
        target.timeRow = null;
        target.locationRow = null;
        target.timeItemRow = null;
        target.remainingTimeItemRow = null;
        target.commentRow = null;
        target.commentItemRow = null;

        target.hoursValue = null;
    }
}
