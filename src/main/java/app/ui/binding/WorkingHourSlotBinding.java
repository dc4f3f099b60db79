/*
 * Binds a ConstraintLayout containing three TextViews, found by tvComment, tvType and
 * tvWorkingHourTimeSlot, and keeps all three as fields beside the root. bind returns a binding
 * with every field set or throws NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class WorkingHourSlotBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView commentText;

    public final TextView typeText;

    public final TextView workingHourTimeSlotText;

    /**
     * All three parameters are TextViews, so callers must pass them as comment, type, then time
     * slot; the compiler cannot catch a swap.
     */
    private WorkingHourSlotBinding(ConstraintLayout rootView,
                                   TextView commentText, TextView typeText,
                                   TextView workingHourTimeSlotText) {
        this.rootView = rootView;
        this.commentText = commentText;
        this.typeText = typeText;
        this.workingHourTimeSlotText = workingHourTimeSlotText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WorkingHourSlotBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.tvComment;
            TextView commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            id = R.id.tvWorkingHourTimeSlot;
            TextView workingHourTimeSlotText = ViewBindings.findChildViewById(rootView, id);
            if (workingHourTimeSlotText == null) {
                break missingId;
            }

            // Casting to ConstraintLayout throws ClassCastException when the root has another
            // type, after all three lookups have succeeded.
            return new WorkingHourSlotBinding((ConstraintLayout) rootView, commentText, typeText,
                    workingHourTimeSlotText
            );
        }
        // Reached only via break; id still holds the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
