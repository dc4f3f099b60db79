/*
 * Shows one realized custom unit as a table of rows. Start and end times are formatted directly,
 * while location, task, time item, time value, remaining time and comment items are resolved by id
 * through dataLookup. A row is hidden when its lookup finds nothing or its text is empty. create
 * assigns dataLookup and dateFormatter before handing the model to setup, and bindData reads both.
 */
package com.galtaren.checks.ui;

import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.galtaren.Checks.R;
import com.galtaren.checks.domain.roster.items.CommentItem;
import com.galtaren.checks.domain.roster.items.DataLookup;
import com.galtaren.checks.domain.roster.items.DimensionItem;
import com.galtaren.checks.domain.roster.items.TimeValue;
import com.galtaren.checks.data.model.Realization.RealizedCustomUnit;
import com.galtaren.checks.util.DateFormatter;
import com.galtaren.checks.ui.base.BaseViewer;

import java.util.ArrayList;
import java.util.List;

public class RealizedCustomUnitViewer extends BaseViewer {
    @BindView(R.id.commentValue)
    TextView mComment;
    @BindView(R.id.EndValue)
    TextView mEndDateValue;
    @BindView(R.id.StartValue)
    TextView mStartDateValue;

    @BindView(R.id.timeValue)
    TextView timeValue;
    @BindView(R.id.timeItemValue)
    TextView timeItemValue;
    @BindView(R.id.taskValue)
    TextView taskValue;
    @BindView(R.id.remainingTimeItemValue)
    TextView remainingTimeItemValue;
    @BindView(R.id.locationValue)
    TextView locationValue;
    @BindView(R.id.commentItemValue)
    TextView commentItemValue;

    @BindView(R.id.taskRow)
    TableRow taskRow;
    @BindView(R.id.timeRow)
    TableRow timeRow;
    @BindView(R.id.locationRow)
    TableRow locationRow;
    @BindView(R.id.remainingTimeItemRow)
    TableRow remainingTimeItemRow;
    @BindView(R.id.timeItemRow)
    TableRow timeItemRow;
    @BindView(R.id.commentRow)
    TableRow commentRow;
    @BindView(R.id.commentItemRow)
    TableRow commentItemRow;

    /**
     * Both collaborators are assigned before setup because bindData dereferences them.
     */
    public static RealizedCustomUnitViewer create(RealizedCustomUnit model, DataLookup dataLookup, DateFormatter dateFormatter) {
        RealizedCustomUnitViewer viewer = new RealizedCustomUnitViewer();
        viewer.dataLookup = dataLookup;
        viewer.dateFormatter = dateFormatter;
        viewer.setup(model, BaseViewer.ViewType.RealizedCustomUnit);
        return viewer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.realized_custom_viewer;
    }

    @Override
    public void bindData(Parcelable model) {

        // A null model leaves every view untouched. Any Parcelable other than RealizedCustomUnit
        // fails the cast below.
        if (model == null) {
            return;
        }

        RealizedCustomUnit unit = (RealizedCustomUnit) model;
        mStartDateValue.setText(dateFormatter.formatDate(unit.getStartDateF(), R.string.Date_Time_Format));
        mEndDateValue.setText(dateFormatter.formatDate(unit.getEndDateF(), R.string.Date_Time_Format));

        DimensionItem locationItem = dataLookup.findLocation(unit.getLocationID());
        DimensionItem taskItem = dataLookup.findTask(unit.getTaskID());
        DimensionItem timeItem = dataLookup.findTimeItem(unit.getTimeItemID());
        TimeValue timeVal = dataLookup.findTime(unit.getTimeID());
        DimensionItem remainingTimeItem = dataLookup.findTimeItem(unit.getRemainingTimeItemID());
        // Comment ids with no match are dropped, so the joined text lists only resolved items.
        // getCommentItems must not return null, or the loop throws.
        List<CommentItem> commentItems = new ArrayList<>();
        for (Integer cid : unit.getCommentItems()) {
            CommentItem commentItem = dataLookup.findComment(cid);
            if (commentItem != null) {
                commentItems.add(commentItem);
            }
        }

        // Rows are only ever set to GONE here and never back to VISIBLE, so their visibility
        // otherwise depends on the layout's initial state.
        if (locationItem != null) {
            locationValue.setText(locationItem.describe(getResources()));
        } else {
            locationRow.setVisibility(View.GONE);
        }

        if (taskItem != null) {
            taskValue.setText(taskItem.describe(getResources()));
        } else {
            taskRow.setVisibility(View.GONE);
        }

        if (timeItem != null) {
            timeItemValue.setText(timeItem.describe(getResources()));
        } else {
            timeItemRow.setVisibility(View.GONE);
        }

        if (timeVal != null) {
            timeValue.setText(timeVal.describe(getResources()));
        } else {
            timeRow.setVisibility(View.GONE);
        }

        // Remaining time is shown only when both the item and the time value resolve, since the
        // minutes come from timeVal. For example, 480 total, 200 used and a 120-minute realization
        // leave 160, shown as 2:40.
        if (remainingTimeItem != null && timeVal != null) {
            int timeUnitMinutes = timeVal.getTotalMinutes();
            int usedMinutes = timeVal.getUsedMinutes();
            // The millisecond span is narrowed to int before it is divided by 60,000, so 7,200,000
            // ms between start and end gives 120.
            int realizedMinutes = (int) (unit.getEndDateF().getTime() - unit.getStartDateF().getTime()) / (1000 * 60);
            int remainingMinutes = (timeUnitMinutes - usedMinutes - realizedMinutes);
            int hours = remainingMinutes / 60;
            int minutes = remainingMinutes % 60;
            // Minutes are zero-padded to two digits in the formatter's locale, so 125 minutes
            // reads 2:05.
            String timeString = String.format(dateFormatter.getLocale(), "%d:%02d", hours, minutes);
            remainingTimeItemValue.setText(String.format("%s (%s)", remainingTimeItem.describe(getResources()), timeString));
        } else {
            remainingTimeItemRow.setVisibility(View.GONE);
        }

        // Null and empty comments both hide the row.
        if (unit.getComment() == null || unit.getComment().isEmpty()) {
            commentRow.setVisibility(View.GONE);
        } else {
            mComment.setText(unit.getComment());
        }

        if (commentItems.isEmpty()) {
            commentItemRow.setVisibility(View.GONE);
        } else {
            List<String> commentTexts = new ArrayList<>();
            for (CommentItem item : commentItems) {
                commentTexts.add(item.getText());
            }
            // Resolved comment texts appear in lookup order, separated by a comma and a space.
            commentItemValue.setText(TextUtils.join(", ", commentTexts));
        }

    }
}
