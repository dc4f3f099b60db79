/*
 * Binds a view that has a ConstraintLayout root and nine required children. bind looks them up in
 * a fixed order and builds the binding only when all are present, otherwise it throws a
 * NullPointerException naming the first missing ID. There is no inflate method, so callers inflate
 * the layout themselves and pass its root to bind. The binding exposes an actions icon, two
 * RecyclerViews and several TextViews.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;

/**
 * Instances come only from bind, since the constructor is private, so each field points at a view
 * found under the bound root.
 */
public final class RosterDetailsItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView rosterActionsIcon;

    @NonNull
    public final RecyclerView assistantsSupervisorsRecycler;

    @NonNull
    public final RecyclerView rosterDetailsRecycler;

    @NonNull
    public final TextView taskHoursView;

    @NonNull
    public final TextView personNameView;

    @NonNull
    public final TextView rosterCommentView;

    @NonNull
    public final TextView rosterCommentItemsView;

    @NonNull
    public final TextView rosterStatusView;

    /**
     * rootView and rootLayout receive the same object from bind, and only rootView is stored.
     */
    private RosterDetailsItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dividerRightView,
            @NonNull View dividerTopView,
            @NonNull ImageView rosterActionsIcon,
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView assistantsSupervisorsRecycler,
            @NonNull RecyclerView rosterDetailsRecycler,
            @NonNull TextView taskHoursView,
            @NonNull TextView personNameView,
            @NonNull TextView rosterCommentView,
            @NonNull TextView rosterCommentItemsView,
            @NonNull TextView rosterStatusView) {
        this.rootView = rootView;
        this.rosterActionsIcon = rosterActionsIcon;
        this.assistantsSupervisorsRecycler = assistantsSupervisorsRecycler;
        this.rosterDetailsRecycler = rosterDetailsRecycler;
        this.taskHoursView = taskHoursView;
        this.personNameView = personNameView;
        this.rosterCommentView = rosterCommentView;
        this.rosterCommentItemsView = rosterCommentItemsView;
        this.rosterStatusView = rosterStatusView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup writes its ID into id first, so the exception names the first view in this order
     * that was not found.
     */
    @NonNull
    public static RosterDetailsItemBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // Both divider lookups are typed as plain View, so any view class with these IDs is
            // accepted.
            id = R.id.dividerRight;
            View dividerRightView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (dividerRightView != null) {
                id = R.id.dividerTop;
                View dividerTopView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (dividerTopView != null) {
                    id = R.id.iv_roster_actions;
                    ImageView rosterActionsIcon = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (rosterActionsIcon != null) {
                        // The root is cast here, partway through the chain and not at the end. If
                        // the three lookups above succeed but the root is not a ConstraintLayout,
                        // ClassCastException is thrown before the RecyclerViews are checked. If
                        // one of those three is missing, the NullPointerException comes first.
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        id = R.id.rvAssistantsSupervisors;
                        RecyclerView assistantsSupervisorsRecycler = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (assistantsSupervisorsRecycler != null) {
                            id = R.id.rv_roster_details;
                            // Only the RecyclerView is located here; no adapter or layout manager
                            // is set by this class.
                            RecyclerView rosterDetailsRecycler = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (rosterDetailsRecycler != null) {
                                id = R.id.taskHoursValue;
                                TextView taskHoursView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (taskHoursView != null) {
                                    id = R.id.tvPersonName;
                                    TextView personNameView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (personNameView != null) {
                                        id = R.id.tvRosterComment;
                                        TextView rosterCommentView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (rosterCommentView != null) {
                                            id = R.id.tvRosterCommentItems;
                                            TextView rosterCommentItemsView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (rosterCommentItemsView != null) {
                                                id = R.id.tvRosterStatus;
                                                TextView rosterStatusView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (rosterStatusView != null) {
                                                    // The cast root is passed twice, once as the stored
                                                    // root and once as the rootLayout argument.
                                                    return new RosterDetailsItemBinding(rootLayout, dividerRightView, dividerTopView, rosterActionsIcon, rootLayout, assistantsSupervisorsRecycler, rosterDetailsRecycler, taskHoursView, personNameView, rosterCommentView, rosterCommentItemsView, rosterStatusView);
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
            // Reached only after a failed check, moving control to the error code with id set to
            // that view's ID.
            break missingId;
        }
        // For example, a layout missing tvPersonName gives id R.id.tvPersonName and a message
        // ending in id/tvPersonName; the three views after it are never looked up.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
