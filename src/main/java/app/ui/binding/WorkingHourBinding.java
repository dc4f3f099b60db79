/*
 * Binds a ConstraintLayout that must hold two RecyclerViews, five TextViews and a separator image.
 * bind looks each one up in a fixed order and throws NullPointerException naming the first absent
 * ID; on success seven views become public fields, and the separator is only required, not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class WorkingHourBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView tasksList;

    public final RecyclerView workingHourDateList;

    public final TextView commentText;

    public final TextView commentItemsText;

    public final TextView timeItemText;

    public final TextView titleCommentText;

    public final TextView titleTimeItemText;

    /**
     * viewSeparator is the last parameter and the only one not assigned to a field.
     */
    private WorkingHourBinding(
            ConstraintLayout rootView, RecyclerView tasksList,
            RecyclerView workingHourDateList, TextView commentText,
            TextView commentItemsText, TextView timeItemText,
            TextView titleCommentText, TextView titleTimeItemText,
            ImageView viewSeparator) {
        this.rootView = rootView;
        this.tasksList = tasksList;
        this.workingHourDateList = workingHourDateList;
        this.commentText = commentText;
        this.commentItemsText = commentItemsText;
        this.timeItemText = timeItemText;
        this.titleCommentText = titleCommentText;
        this.titleTimeItemText = titleTimeItemText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WorkingHourBinding bind(View rootView) {
        int id;
        // Each of the eight checks sets id before searching, so breaking out leaves id at the
        // failing ID for the message below.
        missingId:
        {
            // rvTasks is checked first; if it is absent, no other lookup runs and the error names
            // rvTasks.
            id = R.id.rvTasks;
            RecyclerView tasksList = ViewBindings.findChildViewById(rootView, id);
            if (tasksList == null) {
                break missingId;
            }

            id = R.id.rvWorkingHourDate;
            RecyclerView workingHourDateList = ViewBindings.findChildViewById(rootView, id);
            if (workingHourDateList == null) {
                break missingId;
            }

            id = R.id.tvComment;
            TextView commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }

            id = R.id.tvCommentItems;
            TextView commentItemsText = ViewBindings.findChildViewById(rootView, id);
            if (commentItemsText == null) {
                break missingId;
            }

            // tvTimeItem and tvTitleTimeItem are separate IDs, and each must be present.
            id = R.id.tvTimeItem;
            TextView timeItemText = ViewBindings.findChildViewById(rootView, id);
            if (timeItemText == null) {
                break missingId;
            }

            id = R.id.tvTitleComment;
            TextView titleCommentText = ViewBindings.findChildViewById(rootView, id);
            if (titleCommentText == null) {
                break missingId;
            }

            id = R.id.tvTitleTimeItem;
            TextView titleTimeItemText = ViewBindings.findChildViewById(rootView, id);
            if (titleTimeItemText == null) {
                break missingId;
            }

            // Checked last: a layout missing only viewSeparator still fails, after all seven
            // exposed views were found.
            id = R.id.viewSeparator;
            ImageView viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            // TextViews of the same type are passed in constructor order; reordering them would
            // compile but swap which text each field points at.
            return new WorkingHourBinding((ConstraintLayout) rootView, tasksList,
                    workingHourDateList, commentText, commentItemsText, timeItemText,
                    titleCommentText, titleTimeItemText, viewSeparator
            );
        }
        // Only a break reaches this line; getResourceName gives the name of the ID held in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
