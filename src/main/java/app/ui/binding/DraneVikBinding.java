/*
 * Holds typed references to the views of the fragment_give_shift layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from that layout and passes its root to
 * bind. bind looks up every required child by ID in a fixed order and constructs the binding only
 * when all of them are found. If any lookup returns null, bind stops there and throws a
 * NullPointerException naming that ID's resource name. getRoot returns the ScrollView that bind
 * received, which is the view a screen would display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;

/**
 * Instances come only from bind, because the constructor is private, so once a binding exists each
 * public field refers to a view that was found under the same root.
 */
public final class DraneVikBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button draneVikButton;

    @NonNull
    public final CheckBox personNotifiedCheckBox;

    @NonNull
    public final EditText commentForPlannerEditText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView tasksRecyclerView;

    @NonNull
    public final Spinner recipientSpinner;

    @NonNull
    public final TextView commentBeforeGiveTimeView;

    @NonNull
    public final TextView itemsCommentView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView endTimeView;

    @NonNull
    public final TextView startTimeView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView timeslotView;

    @NonNull
    public final TextView headerDateView;

    /**
     * Does no checking of its own and simply stores views that bind has already confirmed are
     * non-null, so calling it with the result of a lookup that may have failed would leave a null
     * in a field marked NonNull.
     */
    private DraneVikBinding(@NonNull ScrollView rootView,
            @NonNull Button cancelButton,
            @NonNull Button draneVikButton,
            @NonNull CheckBox personNotifiedCheckBox,
            @NonNull EditText commentForPlannerEditText,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView tasksRecyclerView,
            @NonNull Spinner recipientSpinner,
            @NonNull TextView commentBeforeGiveTimeView,
            @NonNull TextView itemsCommentView,
            @NonNull TextView dateView,
            @NonNull TextView endTimeView,
            @NonNull TextView startTimeView,
            @NonNull TextView statusView,
            @NonNull TextView timeslotView,
            @NonNull TextView titleCommentForPlannerView,
            @NonNull TextView titleDateView,
            @NonNull TextView titleRecipientView,
            @NonNull TextView titleTimeView,
            @NonNull View separatorView,
            @NonNull TextView headerDateView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.draneVikButton = draneVikButton;
        this.personNotifiedCheckBox = personNotifiedCheckBox;
        this.commentForPlannerEditText = commentForPlannerEditText;
        this.progressBar = progressBar;
        this.tasksRecyclerView = tasksRecyclerView;
        this.recipientSpinner = recipientSpinner;
        this.commentBeforeGiveTimeView = commentBeforeGiveTimeView;
        this.itemsCommentView = itemsCommentView;
        this.dateView = dateView;
        this.endTimeView = endTimeView;
        this.startTimeView = startTimeView;
        this.statusView = statusView;
        this.timeslotView = timeslotView;
        this.headerDateView = headerDateView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent forced to false and attaches afterwards. LayoutInflater returns
     * the parent instead of the new view when asked to attach, and bind needs the layout's own
     * root. The parent is still passed so it can supply layout parameters during inflation.
     */
    @NonNull
    public static DraneVikBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_give_shift, parent, false);
        // A true flag needs a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding happens after attachment, so when a required view is missing the exception is
        // thrown while the new view is already in the parent.
        return bind(view);
    }

    /**
     * Before each lookup the ID is written into id, so on failure id holds the first view in this
     * order that was not found. Each success nests the next lookup, and the innermost return is
     * reached only when all twenty children were present.
     */
    @NonNull
    public static DraneVikBinding bind(@NonNull View view) {
        int id;
        // Labeled block: a failed check falls out of the nested ifs to the break at its end,
        // skipping the return, so control reaches the error code with id still set to the ID that
        // failed.
        missingId: {
            id = R.id.btnCancel;
            // findChildViewById is generic, so its result is cast to the declared type at this
            // assignment. A view with this ID but another type would fail with ClassCastException
            // instead of being reported as missing.
            Button cancelButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (cancelButton != null) {
                id = R.id.btnDraneVik;
                Button draneVikButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (draneVikButton != null) {
                    id = R.id.cbPersonNotified;
                    CheckBox personNotifiedCheckBox = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (personNotifiedCheckBox != null) {
                        id = R.id.etCommentForPlanner;
                        EditText commentForPlannerEditText = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (commentForPlannerEditText != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (progressBar != null) {
                                id = R.id.rvTasks;
                                // The RecyclerView is only located here; its adapter and layout
                                // manager are not set by this class.
                                RecyclerView tasksRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (tasksRecyclerView != null) {
                                    id = R.id.spRecipient;
                                    Spinner recipientSpinner = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (recipientSpinner != null) {
                                        id = R.id.tv_comment_before_give_time;
                                        TextView commentBeforeGiveTimeView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (commentBeforeGiveTimeView != null) {
                                            id = R.id.tvCommentItems;
                                            TextView itemsCommentView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (itemsCommentView != null) {
                                                id = R.id.tvDate;
                                                TextView dateView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (dateView != null) {
                                                    id = R.id.tvEndTime;
                                                    TextView endTimeView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                    if (endTimeView != null) {
                                                        id = R.id.tvStartTime;
                                                        TextView startTimeView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                        if (startTimeView != null) {
                                                            id = R.id.tvStatus;
                                                            TextView statusView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                            if (statusView != null) {
                                                                id = R.id.tvTimeslot;
                                                                TextView timeslotView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                if (timeslotView != null) {
                                                                    id = R.id.tvTitleCommentForPlanner;
                                                                    TextView titleCommentForPlannerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                    if (titleCommentForPlannerView != null) {
                                                                        id = R.id.tvTitleDate;
                                                                        TextView titleDateView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                        if (titleDateView != null) {
                                                                            id = R.id.tvTitleRecipient;
                                                                            TextView titleRecipientView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                            if (titleRecipientView != null) {
                                                                                id = R.id.tvTitleTime;
                                                                                TextView titleTimeView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                if (titleTimeView != null) {
                                                                                    id = R.id.viewSeparator;
                                                                                    View separatorView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                    id = R.id.tvHeaderDate;
                                                                                    TextView headerDateView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                    if (separatorView != null && headerDateView != null) {
                                                                                        // The root itself is cast to ScrollView, so a root
                                                                                        // of any other type throws ClassCastException here
                                                                                        // even when every child was found.
                                                                                        return new DraneVikBinding((ScrollView) view, cancelButton, draneVikButton, personNotifiedCheckBox, commentForPlannerEditText, progressBar, tasksRecyclerView, recipientSpinner, commentBeforeGiveTimeView, itemsCommentView, dateView, endTimeView, startTimeView, statusView, timeslotView, titleCommentForPlannerView, titleDateView, titleRecipientView, titleTimeView, separatorView, headerDateView);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after some check failed; leaving the block sends control to the error
            // path below.
            break missingId;
        }
        // getResourceName turns the numeric ID into its full package:type/entry form. For example,
        // if btnCancel exists but btnDraneVik does not, id is R.id.btnDraneVik and the message
        // ends in id/btnDraneVik.
        String missingId = view.getResources().getResourceName(id);
        // The lookups after the failing one are never run, so a layout missing several views
        // reports only the earliest one in the order above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
