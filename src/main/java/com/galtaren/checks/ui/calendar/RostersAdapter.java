/*
 * Shows a list of rosters in a RecyclerView, one item_roster row each, and reports taps on a row's
 * action icons to a listener. onCreateViewHolder inflates the row and binds its views into a
 * RosterHolder. onBindViewHolder hands the roster at that position to RosterHolder.bind, which
 * fills or hides each row. The adapter flags for status, person info, compact time and error logs
 * mode are shared by all holders and read at bind time, so a flag change only affects rows bound
 * afterwards. Only setItems requests a redraw. Click handlers read the same items list that bind
 * used, at the holder's current position.
 */
package com.galtaren.checks.ui.calendar;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtaren.Checks.R;
import app.comments.Roster;
import com.galtaren.checks.domain.roster.items.CommentItem;
import com.galtaren.checks.domain.roster.items.DimensionItem;
import com.galtaren.checks.domain.roster.items.TimeItem;
import com.galtaren.checks.domain.roster.items.TimeValue;
import com.galtaren.checks.data.model.OperationType;
import com.galtaren.checks.util.DateFormatter;
import com.galtaren.checks.util.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Created through injection with the formatter that builds the hours text and supplies the locale
 * for remaining time durations.
 */
public class RostersAdapter extends RecyclerView.Adapter<RostersAdapter.RosterHolder> {

    private final DateFormatter timeFormatter;
    /**
     * Starts empty, so getItemCount returns zero before setItems is called.
     */
    private List<Roster> items = new ArrayList<>();
    /**
     * May stay null; each click handler checks it and ignores the tap when it is unset.
     */
    private RosterActionListener listener;

    private boolean statusVisible;
    private boolean personInfoVisible;
    /**
     * Once enabled, nothing here turns it off again; rows bound afterwards show only the error
     * logs icon in their action bar.
     */
    private boolean errorLogsMode;

    @Inject
    public RostersAdapter(DateFormatter timeFormatter) {
        this.timeFormatter = timeFormatter;
    }

    /**
     * Passed into each bind call rather than read inside the holder; true moves the time colour
     * next to the hours.
     */
    private boolean compactTime = false;

    /**
     * Builds a new 4 by 4 oval filled with the given colour, used as the dot before the location,
     * task, time item and time values. Each call creates a new drawable, so rows never share one
     * Paint.
     */
    private ShapeDrawable createDotDrawable(int color) {
        ShapeDrawable sd = new ShapeDrawable(new OvalShape());
        sd.setIntrinsicWidth(4);
        sd.setIntrinsicHeight(4);
        sd.getPaint().setColor(color);
        return sd;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * No redraw is requested; rows already on screen keep their icons until they are bound again.
     */
    public void enableErrorLogsMode() {
        this.errorLogsMode = true;
    }

    @Override
    public void onBindViewHolder(RosterHolder holder, int position) {
        // bind resets every row's visibility first, so a recycled holder never keeps rows that
        // were hidden for a previous roster.
        holder.bind(items.get(position), compactTime);
    }

    @Override
    public RosterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it lets the parent supply layout params;
        // those are then replaced with full width and wrap content height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roster, parent, false);
        RosterHolder holder = new RosterHolder(view);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Fills the annotated holder fields and wires the click methods. This must happen before
        // the holder is bound, because bind uses those fields.
        ButterKnife.bind(holder, view);
        return holder;
    }

    /**
     * Takes effect only at the next bind of each row, since no notify is sent; the same holds for
     * setCompactTime and setPersonInfoVisible.
     */
    public void setStatusVisible(boolean statusVisible) {
        this.statusVisible = statusVisible;
    }

    public void setCompactTime(boolean compact) {
        compactTime = compact;
    }

    public void setListener(RosterActionListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself and redraws all rows. Later changes to that list are seen by
     * bind and by the click handlers, but the view is not told about them until another notify.
     */
    public void setItems(List<Roster> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setPersonInfoVisible(boolean personInfoVisible) {
        this.personInfoVisible = personInfoVisible;
    }


    class RosterHolder extends RecyclerView.ViewHolder {
        /**
         * The binder fills each field from the view with the annotated id. Some ids differ from
         * the field names: hoursValue comes from taskHoursValue, hoursColor from hourColor, and
         * statusRow from row_status.
         */
        @BindView(R.id.taskHoursValue)
        TextView hoursValue;
        @BindView(R.id.locationValue)
        TextView locationValue;
        @BindView(R.id.taskValue)
        TextView taskValue;
        @BindView(R.id.projectValue)
        TextView projectValue;
        @BindView(R.id.timeItemValue)
        TextView timeItemValue;
        @BindView(R.id.remainingTimeItemValue)
        TextView remainingTimeItemValue;
        @BindView(R.id.commentsValue)
        TextView commentsValue;
        @BindView(R.id.commentsItemValue)
        TextView commentsItemValue;
        @BindView(R.id.hoursRow)
        RelativeLayout hoursRow;
        @BindView(R.id.timeValue)
        TextView timeValue;
        @BindView(R.id.locationRow)
        TableRow locationRow;
        @BindView(R.id.taskRow)
        TableRow taskRow;
        @BindView(R.id.projectRow)
        TableRow projectRow;
        @BindView(R.id.timeItemRow)
        TableRow timeItemRow;
        @BindView(R.id.remainingTimeItemRow)
        TableRow remainingTimeItemRow;
        @BindView(R.id.commentsRow)
        TableRow commentsRow;
        @BindView(R.id.commentsItemRow)
        TableRow commentsItemRow;
        @BindView(R.id.row_status)
        TableRow statusRow;
        @BindView(R.id.taskColor)
        ImageView taskColor;
        @BindView(R.id.hourColor)
        ImageView hoursColor;
        @BindView(R.id.locationColor)
        ImageView locationColor;
        @BindView(R.id.timeItemColor)
        ImageView timeItemColor;
        @BindView(R.id.timeRow)
        TableRow timeRow;
        @BindView(R.id.timeColor)
        ImageView timeColor;
        @BindView(R.id.tvPersonInfoValue)
        TextView tvPersonInfo;
        @BindView(R.id.personInfoRow)
        RelativeLayout rlPersonInfo;
        @BindView(R.id.tv_title_supervisor)
        TextView tvTitleSupervisor;
        @BindView(R.id.tv_title_assistant)
        TextView tvTitleAssistant;
        @BindView(R.id.tv_supervisor)
        TextView tvSupervisor;
        @BindView(R.id.tv_assistant)
        TextView tvAssistant;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        @BindView(R.id.llRosterActions)
        LinearLayout llRosterActions;
        @BindView(R.id.ivExchangeShift)
        ImageView ivExchangeShifts;
        @BindView(R.id.ivDeleteRoster)
        ImageView ivDeleteRoster;
        @BindView(R.id.ivEditRoster)
        ImageView ivEditRoster;
        @BindView(R.id.ivGiveRosterTime)
        ImageView ivGiveRosterTime;
        @BindView(R.id.ivViewErrorLogs)
        ImageView ivViewErrorLogs;

        public RosterHolder(View itemView) {
            super(itemView);
        }

        /**
         * Maps the presence of an operation to VISIBLE or GONE. For example, a list of EDIT and
         * DELETE shows the edit and delete icons and hides exchange and give away.
         */
        private int getOperationVisibility(List<OperationType> operations, OperationType type) {
            return operations.contains(type) ? View.VISIBLE : View.GONE;
        }

        private void updateActions(List<OperationType> operations) {
            // A null or empty list hides the whole action bar, in error logs mode as well, so the
            // logs icon also needs at least one listed operation.
            if (operations == null || operations.isEmpty()) {
                llRosterActions.setVisibility(View.GONE);
                return;
            }

            llRosterActions.setVisibility(View.VISIBLE);

            // In error logs mode the listed operations only decide whether the bar shows, and the
            // logs icon is the only icon visible.
            if (errorLogsMode) {
                ivViewErrorLogs.setVisibility(View.VISIBLE);
                ivExchangeShifts.setVisibility(View.GONE);
                ivDeleteRoster.setVisibility(View.GONE);
                ivEditRoster.setVisibility(View.GONE);
                ivGiveRosterTime.setVisibility(View.GONE);
                return;
            }

            // Hidden explicitly because a recycled holder may have shown it earlier.
            ivViewErrorLogs.setVisibility(View.GONE);

            ivExchangeShifts.setVisibility(getOperationVisibility(operations, OperationType.EXCHANGE));
            ivDeleteRoster.setVisibility(getOperationVisibility(operations, OperationType.DELETE));
            ivEditRoster.setVisibility(getOperationVisibility(operations, OperationType.EDIT));
            ivGiveRosterTime.setVisibility(getOperationVisibility(operations, OperationType.GIVE_AWAY));
        }

        /**
         * When there is no assistant, both the label and the value are hidden so no empty title is
         * left. An empty string is still shown.
         */
        private void bindAssistant(Roster roster) {
            String assistant = roster.assistant;
            if (assistant == null) {
                tvAssistant.setVisibility(View.GONE);
                tvTitleAssistant.setVisibility(View.GONE);
            } else {
                tvAssistant.setVisibility(View.VISIBLE);
                tvTitleAssistant.setVisibility(View.VISIBLE);
                tvAssistant.setText(assistant);
            }
        }

        /**
         * The row shows only when the adapter flag is on and the roster has a status. The text
         * comes from the status itself, using the item view's resources.
         */
        private void bindStatus(Roster roster) {
            if (!statusVisible || roster.status == null) {
                statusRow.setVisibility(View.GONE);
            } else {
                statusRow.setVisibility(View.VISIBLE);
                tvStatus.setText(roster.status.getTitle(itemView.getResources()));
            }
        }

        private void bindSupervisor(Roster roster) {
            String supervisor = roster.supervisor;
            if (supervisor == null) {
                tvSupervisor.setVisibility(View.GONE);
                tvTitleSupervisor.setVisibility(View.GONE);
            } else {
                tvSupervisor.setVisibility(View.VISIBLE);
                tvTitleSupervisor.setVisibility(View.VISIBLE);
                tvSupervisor.setText(supervisor);
            }
        }

        /**
         * Fills one row from a roster. Every optional row is first made visible, and each missing
         * part then hides its own row. The result therefore depends only on this roster and the
         * flags, not on what the recycled holder showed before.
         */
        public void bind(Roster roster, boolean compactTime) {
            // The formatter builds the hours text from the date and the start and end times; the
            // hours row is always shown.
            String hours = timeFormatter.formatHours(roster.date, roster.startTime, roster.endTime);

            hoursValue.setText(hours);
            hoursRow.setVisibility(View.VISIBLE);
            locationRow.setVisibility(View.VISIBLE);
            taskRow.setVisibility(View.VISIBLE);
            timeRow.setVisibility(View.VISIBLE);
            projectRow.setVisibility(View.VISIBLE);
            timeItemRow.setVisibility(View.VISIBLE);
            remainingTimeItemRow.setVisibility(View.VISIBLE);
            commentsRow.setVisibility(View.VISIBLE);
            commentsItemRow.setVisibility(View.VISIBLE);

            updateActions(roster.operations);

            bindSupervisor(roster);
            bindAssistant(roster);
            bindStatus(roster);

            // The person's name appears only when the adapter flag is on and the roster has a
            // person.
            if (personInfoVisible && roster.person != null) {
                rlPersonInfo.setVisibility(View.VISIBLE);
                tvPersonInfo.setText(roster.person.getDisplayName());
            } else {
                rlPersonInfo.setVisibility(View.GONE);
            }

            DimensionItem item = roster.location;
            if (item != null) {
                locationValue.setText(item.getTitle(itemView.getResources()));
                locationColor.setImageDrawable(createDotDrawable(roster.location.getColor()));
            } else {
                locationRow.setVisibility(View.GONE);
            }

            item = roster.task;
            if (item != null) {

                taskValue.setText(item.getTitle(itemView.getResources()));
                taskColor.setImageDrawable(createDotDrawable(roster.task.getColor()));
            } else {
                taskRow.setVisibility(View.GONE);
            }

            // Project gets a title but no colour dot.
            item = roster.project;
            if (item != null) {
                projectValue.setText(item.getTitle(itemView.getResources()));
            } else {
                projectRow.setVisibility(View.GONE);
            }

            TimeItem timeItem = roster.timeItem;
            if (timeItem != null) {
                timeItemColor.setImageDrawable(createDotDrawable(timeItem.getColor()));
                timeItemValue.setText(roster.timeItem.getTitle(itemView.getResources()));
            } else {
                timeItemRow.setVisibility(View.GONE);
            }

            TimeValue time = roster.time;
            // Cleared on every bind because only the compact branch sets it; otherwise a recycled
            // row could keep an old dot beside the hours.
            hoursColor.setImageDrawable(null);
            if (time != null) {
                // In compact mode the time colour is shown next to the hours instead of its own row
                if (compactTime) {
                    hoursColor.setImageDrawable(createDotDrawable(time.getColor()));
                    timeRow.setVisibility(View.GONE);
                } else {
                    timeValue.setText(time.getTitle(itemView.getResources()));
                    timeColor.setImageDrawable(createDotDrawable(roster.time.getColor()));
                }
            } else {
                timeRow.setVisibility(View.GONE);
            }

            // Needs both the item and the minute count; if either one is missing, the row is
            // hidden.
            if (roster.remainingTimeItem != null && roster.remainingMinutes != null) {
                // Minutes are split into hours and zero-padded minutes: 135 becomes "2:15" and 5
                // becomes "0:05". The duration is then appended in brackets after the item title.
                int h = roster.remainingMinutes.intValue() / 60;
                int m = roster.remainingMinutes.intValue() % 60;
                String duration = String.format(timeFormatter.getLocale(), "%d:%02d", h, m);

                remainingTimeItemValue.setText(String.format("%s (%s)", roster.remainingTimeItem.getTitle(itemView.getResources()), duration));
            } else {
                remainingTimeItemRow.setVisibility(View.GONE);
            }

            // An empty string is treated like a missing comment.
            if (roster.comments == null || roster.comments.isEmpty()) {
                commentsRow.setVisibility(View.GONE);
            } else {
                commentsValue.setText(roster.comments);
            }

            try {
                // Each comment item contributes its name. A null item, or one with a null or empty
                // name, is replaced by the error_unknown_item string, so there is one entry per
                // item. Entries are joined with a comma and a space.
                if (roster.commentItems != null && !roster.commentItems.isEmpty()) {
                    ArrayList<String> comments = new ArrayList<>();
                    for (CommentItem item1 : roster.commentItems) {
                        if (item1 != null && item1.getName() != null && !item1.getName().isEmpty()) {
                            comments.add(item1.getName());
                        } else {
                            comments.add(itemView.getResources().getString(R.string.error_unknown_item));
                        }
                    }

                    String value = TextUtils.join(", ", comments);
                    commentsItemValue.setText(value);
                } else {
                    commentsItemRow.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // Any exception while building the comment items is printed and passed to
                // ErrorLogger, and the row is hidden, so one bad roster does not stop this row
                // from binding.
                e.printStackTrace();
                ErrorLogger.log(e);
                commentsItemRow.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.ivExchangeShift)
        void onExchangeShiftsClick() {
            // The position is read at click time rather than captured at bind, so it follows later
            // moves. It is NO_POSITION while the item is being removed or after a full data change
            // before the next layout; such taps are dropped rather than used as an index.
            int pos = getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                // Exchange is reported as code 1; the other handlers send 3 for delete, 2 for
                // edit, 4 for give away and 5 for error logs.
                listener.onRosterAction(items.get(pos), 1);
            }
        }

        @OnClick(R.id.ivDeleteRoster)
        void onDeleteRosterClick() {
            int pos = getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onRosterAction(items.get(pos), 3);
            }
        }

        @OnClick(R.id.ivEditRoster)
        void onEditRosterClick() {
            int pos = getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onRosterAction(items.get(pos), 2);
            }
        }

        @OnClick(R.id.ivGiveRosterTime)
        void onGiveRosterTimeClick() {
            int pos = getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onRosterAction(items.get(pos), 4);
            }
        }

        @OnClick(R.id.ivViewErrorLogs)
        public void onViewErrorLogsClick() {
            int pos = getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onRosterAction(items.get(pos), 5);
            }
        }
    }

    /**
     * Set through setListener. It receives the roster taken from the items list at the clicked
     * position.
     */
    public interface RosterActionListener {
        // type: 1 exchange, 2 edit, 3 delete, 4 give away, 5 view error logs
        void onRosterAction(Roster roster, int type);
    }

}
