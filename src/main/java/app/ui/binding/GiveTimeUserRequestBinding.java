/*
 * Holds typed references to the views of the fragment_give_time_user_request layout. inflate
 * creates the view tree and passes its root to bind, which checks twenty-eight child IDs one after
 * another. Each successful lookup leads into the next, and the binding is constructed only when
 * every lookup has returned a view. The first null lookup ends the chain and produces a
 * NullPointerException naming that ID, so callers either get a complete binding or an exception.
 * getRoot returns the NestedScrollView that was handed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.custom.StatusButton;

/**
 * Only bind can create an instance, as the constructor is private, so every public field of a
 * binding refers to a view found under its root.
 */
public final class GiveTimeUserRequestBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView deleteRequestImage;

    @NonNull
    public final RecyclerView tasksBeforeEditRecycler;

    @NonNull
    public final TextView approvedCommentView;

    @NonNull
    public final TextView commentAfterEditView;

    @NonNull
    public final TextView commentBeforeEditView;

    @NonNull
    public final TextView commentForPlannerView;

    @NonNull
    public final TextView commentItemsAfterEditView;

    @NonNull
    public final TextView commentItemsBeforeEditView;

    @NonNull
    public final TextView discussedView;

    @NonNull
    public final TextView giveToView;

    /**
     * Typed as the app's StatusButton, so callers can use that class's own members directly. The
     * cast from the found view happens in bind at the tvRosterStatus lookup, not at each use.
     */
    @NonNull
    public final StatusButton rosterStatusButton;

    @NonNull
    public final TextView senderView;

    @NonNull
    public final TextView statusBeforeEditView;

    @NonNull
    public final TextView timeAfterEditView;

    @NonNull
    public final TextView timeBeforeEditView;

    @NonNull
    public final TextView timeItemView;

    @NonNull
    public final TextView titleApprovedCommentView;

    @NonNull
    public final TextView titleCommentAfterEditView;

    @NonNull
    public final TextView titleCommentBeforeEditView;

    @NonNull
    public final TextView titleCommentForPlannerView;

    @NonNull
    public final TextView titleDiscussedView;

    @NonNull
    public final TextView titleGiveToView;

    @NonNull
    public final TextView titleSenderView;

    @NonNull
    public final TextView titleTimeItemView;

    /**
     * Parameters follow the same order as the lookups in bind. The constructor performs no checks,
     * so it depends on bind having rejected every null first.
     */
    private GiveTimeUserRequestBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageView dividerLeftView,
            @NonNull ImageView dividerRightView,
            @NonNull ImageView deleteRequestImage,
            @NonNull ImageView dividerView,
            @NonNull ConstraintLayout registeredEmailLayout,
            @NonNull RecyclerView tasksBeforeEditRecycler,
            @NonNull TextView approvedCommentView,
            @NonNull TextView commentAfterEditView,
            @NonNull TextView commentBeforeEditView,
            @NonNull TextView commentForPlannerView,
            @NonNull TextView commentItemsAfterEditView,
            @NonNull TextView commentItemsBeforeEditView,
            @NonNull TextView discussedView,
            @NonNull TextView giveToView,
            @NonNull StatusButton rosterStatusButton,
            @NonNull TextView senderView,
            @NonNull TextView statusBeforeEditView,
            @NonNull TextView timeAfterEditView,
            @NonNull TextView timeBeforeEditView,
            @NonNull TextView timeItemView,
            @NonNull TextView titleApprovedCommentView,
            @NonNull TextView titleCommentAfterEditView,
            @NonNull TextView titleCommentBeforeEditView,
            @NonNull TextView titleCommentForPlannerView,
            @NonNull TextView titleDiscussedView,
            @NonNull TextView titleGiveToView,
            @NonNull TextView titleSenderView,
            @NonNull TextView titleTimeItemView) {
        // Assignments run once, and all fields are final, so a binding keeps pointing at the same
        // view objects for its whole life even if the views are later removed from the layout.
        this.rootView = rootView;
        this.deleteRequestImage = deleteRequestImage;
        this.tasksBeforeEditRecycler = tasksBeforeEditRecycler;
        this.approvedCommentView = approvedCommentView;
        this.commentAfterEditView = commentAfterEditView;
        this.commentBeforeEditView = commentBeforeEditView;
        this.commentForPlannerView = commentForPlannerView;
        this.commentItemsAfterEditView = commentItemsAfterEditView;
        this.commentItemsBeforeEditView = commentItemsBeforeEditView;
        this.discussedView = discussedView;
        this.giveToView = giveToView;
        this.rosterStatusButton = rosterStatusButton;
        this.senderView = senderView;
        this.statusBeforeEditView = statusBeforeEditView;
        this.timeAfterEditView = timeAfterEditView;
        this.timeBeforeEditView = timeBeforeEditView;
        this.timeItemView = timeItemView;
        this.titleApprovedCommentView = titleApprovedCommentView;
        this.titleCommentAfterEditView = titleCommentAfterEditView;
        this.titleCommentBeforeEditView = titleCommentBeforeEditView;
        this.titleCommentForPlannerView = titleCommentForPlannerView;
        this.titleDiscussedView = titleDiscussedView;
        this.titleGiveToView = titleGiveToView;
        this.titleSenderView = titleSenderView;
        this.titleTimeItemView = titleTimeItemView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Same pattern as the other bindings: inflate detached, then attach by hand, so bind receives
     * the inflated root and not the parent that LayoutInflater would return when attaching.
     */
    @NonNull
    public static GiveTimeUserRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent while asking not to attach lets the inflated root get layout
        // parameters suited to that parent.
        View view = inflater.inflate(R.layout.fragment_give_time_user_request, parent, false);
        // When this flag is true the parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        // If bind then throws, the view has already been added to the parent.
        return bind(view);
    }

    @NonNull
    public static GiveTimeUserRequestBinding bind(@NonNull View view) {
        int id;
        // Labeled block whose normal exit is the return deep inside; every failed check drops
        // through to the break at its end instead.
        missingId: {
            id = R.id.dividerLeft;
            // The generic lookup casts its result to the declared type here, so a view with a
            // matching ID but a different class causes ClassCastException rather than the
            // missing-view error.
            ImageView dividerLeftView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (dividerLeftView != null) {
                id = R.id.dividerRight;
                ImageView dividerRightView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (dividerRightView != null) {
                    id = R.id.ivDeleteRequest;
                    ImageView deleteRequestImage = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (deleteRequestImage != null) {
                        id = R.id.ivDivider;
                        ImageView dividerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (dividerView != null) {
                            // A ConstraintLayout nested inside the root is required as well, even
                            // though only leaf views are exposed as fields.
                            id = R.id.registered_email;
                            ConstraintLayout registeredEmailLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (registeredEmailLayout != null) {
                                // Only the RecyclerView is located here; no adapter or layout
                                // manager is attached by this class.
                                id = R.id.rvTasksBeforeEdit;
                                RecyclerView tasksBeforeEditRecycler = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (tasksBeforeEditRecycler != null) {
                                    id = R.id.tvApprovedComment;
                                    TextView approvedCommentView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (approvedCommentView != null) {
                                        id = R.id.tvCommentAfterEdit;
                                        TextView commentAfterEditView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (commentAfterEditView != null) {
                                            id = R.id.tvCommentBeforeEdit;
                                            TextView commentBeforeEditView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (commentBeforeEditView != null) {
                                                id = R.id.tvCommentForPlanner;
                                                TextView commentForPlannerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (commentForPlannerView != null) {
                                                    id = R.id.tvCommentItemsAfterEdit;
                                                    TextView commentItemsAfterEditView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                    if (commentItemsAfterEditView != null) {
                                                        id = R.id.tvCommentItemsBeforeEdit;
                                                        TextView commentItemsBeforeEditView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                        if (commentItemsBeforeEditView != null) {
                                                            id = R.id.tvDiscussed;
                                                            TextView discussedView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                            if (discussedView != null) {
                                                                id = R.id.tvGiveTo;
                                                                TextView giveToView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                if (giveToView != null) {
                                                                    id = R.id.tvRosterStatus;
                                                                    // The view under this ID must be a StatusButton; a
                                                                    // plain TextView with the same ID would fail the
                                                                    // cast on this line.
                                                                    StatusButton rosterStatusButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                    if (rosterStatusButton != null) {
                                                                        id = R.id.tvSender;
                                                                        TextView senderView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                        if (senderView != null) {
                                                                            id = R.id.tvStatusBeforeEdit;
                                                                            TextView statusBeforeEditView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                            if (statusBeforeEditView != null) {
                                                                                id = R.id.tvTimeAfterEdit;
                                                                                TextView timeAfterEditView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                if (timeAfterEditView != null) {
                                                                                    id = R.id.tvTimeBeforeEdit;
                                                                                    TextView timeBeforeEditView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                    if (timeBeforeEditView != null) {
                                                                                        id = R.id.tvTimeItem;
                                                                                        TextView timeItemView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                        if (timeItemView != null) {
                                                                                            id = R.id.tvTitleApprovedComment;
                                                                                            TextView titleApprovedCommentView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                            if (titleApprovedCommentView != null) {
                                                                                                id = R.id.tvTitleCommentAfterEdit;
                                                                                                TextView titleCommentAfterEditView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                if (titleCommentAfterEditView != null) {
                                                                                                    id = R.id.tvTitleCommentBeforeEdit;
                                                                                                    TextView titleCommentBeforeEditView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                    if (titleCommentBeforeEditView != null) {
                                                                                                        id = R.id.tvTitleCommentForPlanner;
                                                                                                        TextView titleCommentForPlannerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                        if (titleCommentForPlannerView != null) {
                                                                                                            id = R.id.tvTitleDiscussed;
                                                                                                            TextView titleDiscussedView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                            if (titleDiscussedView != null) {
                                                                                                                id = R.id.tvTitleGiveTo;
                                                                                                                TextView titleGiveToView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                                if (titleGiveToView != null) {
                                                                                                                    id = R.id.tvTitleSender;
                                                                                                                    TextView titleSenderView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                                    if (titleSenderView != null) {
                                                                                                                        id = R.id.tvTitleTimeItem;
                                                                                                                        TextView titleTimeItemView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                                        if (titleTimeItemView != null) {
                                                                                                                            // The root is cast to NestedScrollView here, after
                                                                                                                            // all children are confirmed, so a layout whose root
                                                                                                                            // has another type fails only at this final step.
                                                                                                                            return new GiveTimeUserRequestBinding((NestedScrollView) view, dividerLeftView, dividerRightView, deleteRequestImage, dividerView, registeredEmailLayout, tasksBeforeEditRecycler, approvedCommentView, commentAfterEditView, commentBeforeEditView, commentForPlannerView, commentItemsAfterEditView, commentItemsBeforeEditView, discussedView, giveToView, rosterStatusButton, senderView, statusBeforeEditView, timeAfterEditView, timeBeforeEditView, timeItemView, titleApprovedCommentView, titleCommentAfterEditView, titleCommentBeforeEditView, titleCommentForPlannerView, titleDiscussedView, titleGiveToView, titleSenderView, titleTimeItemView);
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
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some check failed; it skips the return and moves control to the
            // code that reports id.
            break missingId;
        }
        // getResourceName expands id into its package:type/entry form. With both tvSender and
        // tvTitleTimeItem absent, id stops at R.id.tvSender because it is checked first, and the
        // message ends in id/tvSender; tvTitleTimeItem is reported only once tvSender exists.
        String missingId = view.getResources().getResourceName(id);
        // Unchecked exception, so it passes straight out of bind and inflate to whoever created
        // the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
