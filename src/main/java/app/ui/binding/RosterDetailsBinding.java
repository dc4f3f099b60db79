/*
 * Provides inflate and bind for the dialog_fragment_roster_details layout. inflate builds the
 * layout and delegates to bind, which looks up eleven required children in a fixed order and
 * throws NullPointerException at the first one missing. Three RecyclerViews and seven TextViews
 * become public fields beside the ConstraintLayout root; the background image only has to exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class RosterDetailsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView assistantsSupervisorsList;

    public final RecyclerView rosterActionList;

    public final RecyclerView tasksList;

    public final TextView commentText;

    public final TextView commentForPlannerText;

    public final TextView commentItemsText;

    public final TextView statusText;

    public final TextView timeRangeText;

    public final TextView titleCommentText;

    public final TextView titleCommentForPlannerText;

    /**
     * Takes the background ImageView alongside the other views but assigns no field from it, so
     * once bind succeeds it is reachable only through the root's view tree.
     */
    private RosterDetailsBinding(
            ConstraintLayout rootView, ImageView background,
            RecyclerView assistantsSupervisorsList,
            RecyclerView rosterActionList, RecyclerView tasksList,
            TextView commentText, TextView commentForPlannerText,
            TextView commentItemsText, TextView statusText,
            TextView timeRangeText, TextView titleCommentText,
            TextView titleCommentForPlannerText) {
        this.rootView = rootView;
        this.assistantsSupervisorsList = assistantsSupervisorsList;
        this.rosterActionList = rosterActionList;
        this.tasksList = tasksList;
        this.commentText = commentText;
        this.commentForPlannerText = commentForPlannerText;
        this.commentItemsText = commentItemsText;
        this.statusText = statusText;
        this.timeRangeText = timeRangeText;
        this.titleCommentText = titleCommentText;
        this.titleCommentForPlannerText = titleCommentForPlannerText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RosterDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false gives the root layout params from parent
        // but leaves adding it to the code below.
        View root = inflater.inflate(R.layout.dialog_fragment_roster_details, parent, false);
        if (attachToParent) {
            // The view is added before binding, so if bind throws, the parent still holds the
            // inflated root; a null parent with attachToParent true throws NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static RosterDetailsBinding bind(View rootView) {
        int id;
        // Every lookup assigns id first and breaks to the end of this block on null, so one throw
        // statement serves all eleven checks and reports whichever ID failed.
        missingId:
        {
            // imageView comes first: a layout missing both it and rvTasks, for example, is
            // reported as missing imageView.
            id = R.id.imageView;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.rvAssistantsSupervisors;
            RecyclerView assistantsSupervisorsList = ViewBindings.findChildViewById(rootView, id);
            if (assistantsSupervisorsList == null) {
                break missingId;
            }

            id = R.id.rvRosterAction;
            RecyclerView rosterActionList = ViewBindings.findChildViewById(rootView, id);
            if (rosterActionList == null) {
                break missingId;
            }

            id = R.id.rvTasks;
            RecyclerView tasksList = ViewBindings.findChildViewById(rootView, id);
            if (tasksList == null) {
                break missingId;
            }

            id = R.id.tvComment;
            TextView commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }

            id = R.id.tvCommentForPlanner;
            TextView commentForPlannerText = ViewBindings.findChildViewById(rootView, id);
            if (commentForPlannerText == null) {
                break missingId;
            }

            id = R.id.tvCommentItems;
            TextView commentItemsText = ViewBindings.findChildViewById(rootView, id);
            if (commentItemsText == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tvTimeRange;
            TextView timeRangeText = ViewBindings.findChildViewById(rootView, id);
            if (timeRangeText == null) {
                break missingId;
            }

            id = R.id.tvTitleComment;
            TextView titleCommentText = ViewBindings.findChildViewById(rootView, id);
            if (titleCommentText == null) {
                break missingId;
            }

            id = R.id.tvTitleCommentForPlanner;
            TextView titleCommentForPlannerText = ViewBindings.findChildViewById(rootView, id);
            if (titleCommentForPlannerText == null) {
                break missingId;
            }

            // Eleven views are passed in the constructor's exact order; several share the TextView
            // type, so a swap here would compile yet wire text into the wrong field.
            return new RosterDetailsBinding((ConstraintLayout) rootView, background,
                    assistantsSupervisorsList, rosterActionList, tasksList, commentText,
                    commentForPlannerText, commentItemsText, statusText, timeRangeText, titleCommentText,
                    titleCommentForPlannerText
            );
        }
        // Reached only by a break, with id set to the failing lookup's ID, which getResourceName
        // renders by name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
