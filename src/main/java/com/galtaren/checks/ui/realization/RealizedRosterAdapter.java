/*
 * Shows a list of roster days in a RecyclerView, one row per RealizedRoster, each with up to four
 * time ranges (planned, planner, clock and user) plus comments and action buttons. setRosters
 * replaces the whole list, and onBindViewHolder calls bindRoster, which resets every view it
 * changes before applying the current item, then wires click handlers to that position or item.
 * Edit and delete clicks go to the injected ItemClickListener, while info and seen clicks go to
 * the RealizedUnitListener, which must be set through setListener before any of those buttons is
 * tapped. Approved days get a green background with the approved unit's row highlighted;
 * unapproved days get a red background.
 */
package com.galtaren.checks.ui.realization;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtaren.Checks.R;
import com.galtaren.checks.data.model.Realization.RealizedCustomUnit;
import com.galtaren.checks.data.model.Realization.RealizedRoster;
import com.galtaren.checks.data.model.Realization.StatusView;
import com.galtaren.checks.util.DateFormatter;
import com.galtaren.checks.ui.base.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RealizedRosterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own copy of the data; setRosters copies into it, so later changes to the
     * caller's list do not show up until setRosters is called again.
     */
    private final List<RealizedRoster> rosters = new ArrayList<>();
    private final DateFormatter formatter;
    /**
     * Both colors are resolved once at construction from the formatter's context, so every bind
     * reuses the same row background values.
     */
    private final int greenColor;
    private final int transparentColor;
    /**
     * Stays null until setListener is called; the info and seen click handlers call it without a
     * check.
     */
    RealizedUnitListener listener;
    ItemClickListener presenter;


    @Inject
    public RealizedRosterAdapter(DateFormatter formatter, ItemClickListener presenter) {
        this.formatter = formatter;
        this.greenColor = androidx.core.content.ContextCompat.getColor(formatter.getContext(), R.color.GreenHalfTransparent);
        this.transparentColor = androidx.core.content.ContextCompat.getColor(formatter.getContext(), R.color.Transparent);
        this.presenter = presenter;
    }

    /**
     * Used only for approved days: locks the row against edit and delete, and shows the user info
     * button only when a user unit exists.
     */
    private void bindApproved(RealizedRosterHolder holder, RealizedRoster item) {
        holder.mApproveStatus.setBackgroundResource(R.drawable.email_item_bg_green);
        holder.setEditable(false);
        holder.mUserInfoBtn.setVisibility(item.getRealizedUserUnit() == null ? View.GONE : View.VISIBLE);

    }

    private void onEditClick(int position, View view) {
        presenter.onEditItem(position);
    }

    private void onDeleteClick(int position, View view) {
        presenter.onDeleteItem(position);
    }

    /**
     * The four info handlers each pass one unit of the same roster to the listener; that unit may
     * be null when its row is hidden.
     */
    private void onUserInfoClick(RealizedRoster item, View v) {
        listener.onUnitInfo(item.getRealizedUserUnit());
    }

    private void onClockInfoClick(RealizedRoster item, View v) {
        listener.onUnitInfo(item.getRealizedClockUnit());
    }

    private void onPlannerInfoClick(RealizedRoster item, View v) {
        listener.onUnitInfo(item.getRealizedPlannerUnit());
    }

    private void onPlannedInfoClick(RealizedRoster item, View v) {
        listener.onUnitInfo(item.getRealizedPlannedUnit());
    }

    /**
     * Disables the button at once so a second tap cannot send a second onSeen; the next bind
     * re-enables it unless the item's status is Seen.
     */
    private void onSeenClick(int position, View v) {
        v.setEnabled(false);
        listener.onSeen(position);
    }

    /**
     * Rows are recycled, so every row, comment and the edit button are first made visible again
     * and all row backgrounds reset to transparent; otherwise a view hidden or highlighted for an
     * earlier item would stay that way here.
     */
    private void bindRoster(RealizedRosterHolder holder, RealizedRoster item) {
        holder.mPlannedRow.setVisibility(View.VISIBLE);
        holder.mPlannerRow.setVisibility(View.VISIBLE);
        holder.mClockRow.setVisibility(View.VISIBLE);
        holder.mUserRow.setVisibility(View.VISIBLE);
        holder.mUserComment.setVisibility(View.VISIBLE);
        holder.mPlannerComment.setVisibility(View.VISIBLE);
        holder.mEditUserBtn.setVisibility(View.VISIBLE);
        holder.mDate.setText(formatter.formatDate(item.getRosterDateF(), R.string.Day_Format_DD));
        holder.mDay.setText(formatter.formatDate(item.getRosterDateF(), R.string.Date_Format_FULL_DAY));

        // A missing unit hides its whole row. Planned, clock and user ranges are formatted
        // relative to the roster date, while the planner range uses the plain range format.
        if (item.getRealizedPlannedUnit() != null) {
            holder.mPlannedDate.setText(formatter.formatRangeOnDay(item.getRealizedPlannedUnit().getStartDateF(), item.getRealizedPlannedUnit().getEndDateF(), item.getRosterDateF()));
        } else {
            holder.mPlannedRow.setVisibility(View.GONE);
        }
        if (item.getRealizedPlannerUnit() != null) {
            holder.mPlannerDate.setText(formatter.formatRange(item.getRealizedPlannerUnit().getStartDateF(), item.getRealizedPlannerUnit().getEndDateF()));
            // A null or empty comment hides the comment line; otherwise it shows a localized
            // prefix, a colon and the text.
            if (item.getRealizedPlannerUnit().getComment() != null && !item.getRealizedPlannerUnit().getComment().isEmpty()) {
                holder.mPlannerComment.setText(
                        String.format("%s: %s", holder.itemView.getResources().getString(R.string.PLANNER_COMMENT), item.getRealizedPlannerUnit().getComment())
                );
            } else {
                holder.mPlannerComment.setVisibility(View.GONE);
            }

        } else {
            holder.mPlannerRow.setVisibility(View.GONE);
            holder.mPlannerComment.setVisibility(View.GONE);
        }

        // Delete visibility is decided by the clock and user blocks in turn, and the user block
        // runs last. Example: clock unit present, user unit null and not approved gives visible
        // after this block and then invisible at the else branch, so delete is shown only when a
        // user unit exists on an unapproved day.
        if (item.getRealizedClockUnit() != null) {
            holder.mDeleteBtn.setVisibility(View.VISIBLE);
            holder.mClockDate.setText(formatter.formatRangeOnDay(item.getRealizedClockUnit().getStartDateF(), item.getRealizedClockUnit().getEndDateF(), item.getRosterDateF()));
            if (item.getApprovedUnitID() != null) {
                holder.mDeleteBtn.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mClockRow.setVisibility(View.GONE);
        }

        if (item.getRealizedUserUnit() != null) {
            holder.mDeleteBtn.setVisibility(View.VISIBLE);
            holder.mUserDate.setText(formatter.formatRangeOnDay(item.getRealizedUserUnit().getStartDateF(), item.getRealizedUserUnit().getEndDateF(), item.getRosterDateF()));
            if (item.getRealizedUserUnit().getComment() != null && !item.getRealizedUserUnit().getComment().isEmpty()) {
                holder.mUserComment.setText(
                        String.format("%s: %s", holder.itemView.getResources().getString(R.string.USER_COMMENT), item.getRealizedUserUnit().getComment())
                );
            } else {
                holder.mUserComment.setVisibility(View.GONE);
            }
            if (item.getApprovedUnitID() != null) {
                holder.mDeleteBtn.setVisibility(View.INVISIBLE);
            }
        } else {
            // The text is cleared here although the row itself stays visible, so no recycled user
            // range remains on screen.
            holder.mUserDate.setText("");
            holder.mUserComment.setVisibility(View.GONE);
            holder.mDeleteBtn.setVisibility(View.INVISIBLE);
        }
        // Only the Seen status disables the button; any other status value re-enables it, undoing
        // an earlier tap on a recycled row.
        holder.mSeenButton.setEnabled(StatusView.fromValue(item.getStatusView()) != StatusView.Seen);
        holder.mPlannedRow.setBackgroundColor(transparentColor);
        holder.mPlannerRow.setBackgroundColor(transparentColor);
        holder.mClockRow.setBackgroundColor(transparentColor);
        holder.mUserRow.setBackgroundColor(transparentColor);

        // On unapproved days the user info button is always hidden and editing follows the item's
        // flag; setEditable can only hide the edit and delete buttons, never show them.
        if (item.getApprovedUnitID() == null) {
            holder.mApproveStatus.setBackgroundResource(R.drawable.email_item_bg_red);
            holder.mUserInfoBtn.setVisibility(View.GONE);
            holder.setEditable(item.isEdiable());
        } else {
            bindApproved(holder, item);

            // Highlight the row of the unit that was approved.
            if (item.getRealizedPlannedUnit() != null && item.getApprovedUnitID().intValue() == item.getRealizedPlannedUnit().getID().intValue()) {
                holder.mPlannedRow.setBackgroundColor(greenColor);
            }
            if (item.getRealizedUserUnit() != null && item.getApprovedUnitID().intValue() == item.getRealizedUserUnit().getID().intValue()) {
                holder.mUserRow.setBackgroundColor(greenColor);
            }
            if (item.getRealizedClockUnit() != null && item.getApprovedUnitID().intValue() == item.getRealizedClockUnit().getID().intValue()) {
                holder.mClockRow.setBackgroundColor(greenColor);
            }
            if (item.getRealizedPlannerUnit() != null && item.getApprovedUnitID().intValue() == item.getRealizedPlannerUnit().getID().intValue()) {
                holder.mPlannerRow.setBackgroundColor(greenColor);
            }

        }
    }

    public RealizedRoster getItem(int position) {
        return rosters.get(position);
    }

    @Override
    public int getItemCount() {
        return rosters.size();
    }

    /**
     * The position and item are captured in the click lambdas at bind time, so a click reports the
     * position this row had when it was last bound.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        final RealizedRoster item = rosters.get(position);
        final RealizedRosterHolder holder = (RealizedRosterHolder) viewHolder;
        bindRoster(holder, item);
        holder.mEditUserBtn.setOnClickListener(v -> onEditClick(position, v));
        holder.mDeleteBtn.setOnClickListener(v -> onDeleteClick(position, v));
        holder.mUserInfoBtn.setOnClickListener(v -> onUserInfoClick(item, v));
        holder.mClockInfoBtn.setOnClickListener(v -> onClockInfoClick(item, v));
        holder.mPlannerInfoBtn.setOnClickListener(v -> onPlannerInfoClick(item, v));
        holder.mPlannedInfoBtn.setOnClickListener(v -> onPlannedInfoClick(item, v));
        holder.mSeenButton.setOnClickListener(v -> onSeenClick(position, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int ignored) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.realized_unit, parent, false);
        return new RealizedRosterHolder(view);
    }

    public void setListener(RealizedUnitListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all items and redraws the whole list; passing an empty list empties it.
     */
    void setRosters(final List<RealizedRoster> rosters) {
        this.rosters.clear();
        this.rosters.addAll(rosters);
        notifyDataSetChanged();
    }

    /**
     * Implemented outside this adapter to show a unit's details and to record that a row was seen.
     */
    public interface RealizedUnitListener {

        void onUnitInfo(RealizedCustomUnit item);

        void onSeen(int position);
    }

    /**
     * Its constructor fills all annotated fields from the inflated view, and the adapter needs
     * them to be non-null.
     */
    public static class RealizedRosterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.day)
        TextView mDay;
        @BindView(R.id.PlannedValue)
        TextView mPlannedDate;
        @BindView(R.id.PlannerValue)
        TextView mPlannerDate;
        @BindView(R.id.UserValue)
        TextView mUserDate;
        @BindView(R.id.ClockValue)
        TextView mClockDate;
        @BindView(R.id.realized_edit_btn)
        ImageButton mEditUserBtn;
        @BindView(R.id.realized_delete_btn)
        ImageButton mDeleteBtn;
        @BindView(R.id.realized_user_comment)
        TextView mUserComment;
        @BindView(R.id.realized_planner_comment)
        TextView mPlannerComment;
        @BindView(R.id.realized_planned_info)
        ImageButton mPlannedInfoBtn;
        @BindView(R.id.realized_planner_info)
        ImageButton mPlannerInfoBtn;
        @BindView(R.id.realized_Clock_info)
        ImageButton mClockInfoBtn;
        @BindView(R.id.realized_User_info)
        ImageButton mUserInfoBtn;
        @BindView(R.id.realized_unit)
        RelativeLayout mApproveStatus;
        @BindView(R.id.plannedRow)
        TableRow mPlannedRow;
        @BindView(R.id.plannerRow)
        TableRow mPlannerRow;
        @BindView(R.id.userRow)
        TableRow mUserRow;
        @BindView(R.id.clockRow)
        TableRow mClockRow;
        @BindView(R.id.realized_seen_btn)
        Button mSeenButton;


        public RealizedRosterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Passing true changes nothing, so it relies on bindRoster having already made the edit
         * button visible and set the delete button for the current item.
         */
        public void setEditable(boolean editable) {
            if (!editable) {
                mDeleteBtn.setVisibility(View.INVISIBLE);
                mEditUserBtn.setVisibility(View.GONE);
            }
        }
    }
}
