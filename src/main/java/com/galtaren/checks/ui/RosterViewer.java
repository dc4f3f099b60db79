/*
 * Shows one roster entry as a table. Date and hours are formatted through dateFormatter. Location,
 * task, time item, time dimension, remaining time, comment and comment items come from a Roster
 * helper built over the model and dataLookup. Rows whose value is absent are hidden. Remaining
 * minutes arrive precomputed from the helper. No factory here sets dataLookup or dateFormatter,
 * and bindData dereferences both, so they need to be set before it runs.
 */
package com.galtaren.checks.ui;

import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.galtaren.Checks.R;
import app.comments.Roster;
import com.galtaren.checks.domain.roster.items.CommentItem;
import com.galtaren.checks.domain.roster.items.DimensionItem;
import com.galtaren.checks.data.model.RosterModel;
import com.galtaren.checks.ui.base.BaseViewer;

import java.util.ArrayList;
import java.util.List;

public class RosterViewer extends BaseViewer {
    /**
     * The binding class in the same package assigns these fields directly.
     */
    @BindView(R.id.commentValue)
    protected TextView comment;
    @BindView(R.id.DateValue)
    protected TextView dateValue;
    @BindView(R.id.PlannedHoursValue)
    protected TextView hoursValue;
    @BindView(R.id.timeValue)
    protected TextView timeValue;
    @BindView(R.id.timeItemValue)
    protected TextView timeItemValue;
    @BindView(R.id.taskValue)
    protected TextView taskValue;
    @BindView(R.id.remainingTimeItemValue)
    protected TextView remainingTimeItemValue;
    @BindView(R.id.locationValue)
    protected TextView locationValue;
    @BindView(R.id.commentItemValue)
    protected TextView commentItemValue;

    @BindView(R.id.taskRow)
    protected TableRow taskRow;
    @BindView(R.id.timeRow)
    protected TableRow timeRow;
    @BindView(R.id.locationRow)
    protected TableRow locationRow;
    @BindView(R.id.remainingTimeItemRow)
    protected TableRow remainingTimeItemRow;
    @BindView(R.id.timeItemRow)
    protected TableRow timeItemRow;
    @BindView(R.id.commentRow)
    protected TableRow commentRow;
    @BindView(R.id.commentItemRow)
    protected TableRow commentItemRow;

    @Override
    public int getLayoutId() {
        return R.layout.task_viewer;
    }

    @Override
    public void bindData(Parcelable model) {
        // A null model leaves the views untouched. Any model type other than RosterModel fails the
        // cast.
        if (model == null) {
            return;
        }

        RosterModel roster = (RosterModel) model;
        // All lookups happen inside Roster, so this method only reads its public fields and never
        // queries dataLookup itself.
        Roster rosterHelper = new Roster(roster, dataLookup);

        dateValue.setText(dateFormatter.formatDate(rosterHelper.date, R.string.Date_Format));
        // The hours text is derived from the planned and actual values together with the date.
        hoursValue.setText(dateFormatter.formatHours(rosterHelper.plannedHours, rosterHelper.actualHours, rosterHelper.date));

        DimensionItem locationItem = rosterHelper.locationItem;
        if (locationItem != null) {
            locationValue.setText(locationItem.describe(getResources()));
        } else {
            locationRow.setVisibility(View.GONE);
        }

        DimensionItem taskItem = rosterHelper.taskItem;
        if (taskItem != null) {
            taskValue.setText(taskItem.describe(getResources()));
        } else {
            taskRow.setVisibility(View.GONE);
        }

        DimensionItem timeItem = rosterHelper.timeItem;
        if (timeItem != null) {
            timeItemValue.setText(timeItem.describe(getResources()));
        } else {
            timeItemRow.setVisibility(View.GONE);
        }

        // The time row uses the helper's timeDimension item, not a separate time value type.
        DimensionItem timeDimension = rosterHelper.timeDimension;
        if (timeDimension != null) {
            timeValue.setText(timeDimension.describe(getResources()));
        } else {
            timeRow.setVisibility(View.GONE);
        }

        // Only the item decides visibility here. remainingMinutes is split into hours and
        // zero-padded minutes, so 135 gives 2:15.
        if (rosterHelper.remainingTimeItem != null) {
            int hours = rosterHelper.remainingMinutes / 60;
            int minutes = rosterHelper.remainingMinutes % 60;
            String timeString = String.format(dateFormatter.getLocale(), "%d:%02d", hours, minutes);
            remainingTimeItemValue.setText(String.format("%s (%s)", rosterHelper.remainingTimeItem.describe(getResources()), timeString));
        } else {
            remainingTimeItemRow.setVisibility(View.GONE);
        }

        // Null and empty comments both hide the row.
        if (rosterHelper.comment == null || rosterHelper.comment.isEmpty()) {
            commentRow.setVisibility(View.GONE);
        } else {
            comment.setText(rosterHelper.comment);
        }

        // Here commentItems may be null and is guarded. Items are joined with a comma and a space.
        if (rosterHelper.commentItems == null || rosterHelper.commentItems.isEmpty()) {
            commentItemRow.setVisibility(View.GONE);
        } else {
            List<String> commentTexts = new ArrayList<>();
            for (CommentItem item : rosterHelper.commentItems) {
                commentTexts.add(item.getText());
            }
            commentItemValue.setText(TextUtils.join(", ", commentTexts));
        }
    }
}
