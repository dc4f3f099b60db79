/*
 * Fills each view field of a RealizedCustomUnitViewer from the source view and that field's
 * resource id, and later clears those fields again. The constructor sets all sixteen fields at
 * once, and unbind reverses this a single time. The ids are written out here rather than read from
 * the @BindView annotations, so they must stay in step with the viewer and the
 * realized_custom_viewer layout.
 */
package com.galtaren.checks.ui;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtaren.Checks.R;

public class RealizedCustomUnitViewer_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which nulls it; a null value marks the bindings as already cleared.
     */
    private RealizedCustomUnitViewer target;

    public RealizedCustomUnitViewer_ViewBinding(RealizedCustomUnitViewer target, View source) {
        this.target = target;

        // Each TextView and TableRow field uses the same id as its @BindView annotation. Adding a
        // field to the viewer needs a matching line here and in unbind.
        target.mStartDateValue = Utils.d(source, R.id.StartValue, "field 'mStartDateValue'", TextView.class);
        target.mEndDateValue = Utils.d(source, R.id.EndValue, "field 'mEndDateValue'", TextView.class);
        target.mComment = Utils.d(source, R.id.commentValue, "field 'mComment'", TextView.class);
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

    }

    @Override
    public void unbind() {
        RealizedCustomUnitViewer target = this.target;
        // A second call throws instead of silently doing nothing. The reference is dropped before
        // the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the viewer no longer references its views, and bindData would
        // throw if it ran after this.
        target.mStartDateValue = null;
        target.mEndDateValue = null;
        target.mComment = null;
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
    }
}
