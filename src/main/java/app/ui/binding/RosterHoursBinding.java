/*
 * Binds a ConstraintLayout with two buttons, an hours row container, a RecyclerView and a
 * TextView, all required by ID. bind returns only when all five are found; the row container is
 * checked but not kept, so callers see the buttons, the list and the value text as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class RosterHoursBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button addRosterButton;

    public final Button viewColleagueRosterButton;

    public final RecyclerView rostersList;

    public final TextView taskHoursValue;

    /**
     * rosterHoursRow arrives as an argument, yet no field stores it.
     */
    private RosterHoursBinding(
            ConstraintLayout rootView,
            Button addRosterButton,
            Button viewColleagueRosterButton,
            ConstraintLayout rosterHoursRow,
            RecyclerView rostersList,
            TextView taskHoursValue) {
        this.rootView = rootView;
        this.addRosterButton = addRosterButton;
        this.viewColleagueRosterButton = viewColleagueRosterButton;
        this.rostersList = rostersList;
        this.taskHoursValue = taskHoursValue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RosterHoursBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.btnAddRoster;
            Button addRosterButton = ViewBindings.findChildViewById(rootView, id);
            if (addRosterButton == null) {
                break missingId;
            }

            id = R.id.btnViewColleagueRoster;
            Button viewColleagueRosterButton = ViewBindings.findChildViewById(rootView, id);
            if (viewColleagueRosterButton == null) {
                break missingId;
            }

            // The ID is hoursRow while the local is rosterHoursRow, so an error here names
            // hoursRow; because the local is typed ConstraintLayout, a view of another type found
            // under this ID throws ClassCastException on assignment.
            id = R.id.hoursRow;
            ConstraintLayout rosterHoursRow = ViewBindings.findChildViewById(rootView, id);
            if (rosterHoursRow == null) {
                break missingId;
            }

            id = R.id.rvRosters;
            RecyclerView rostersList = ViewBindings.findChildViewById(rootView, id);
            if (rostersList == null) {
                break missingId;
            }

            id = R.id.taskHoursValue;
            TextView taskHoursValue = ViewBindings.findChildViewById(rootView, id);
            if (taskHoursValue == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout throws ClassCastException if the bound layout uses
            // another root type.
            return new RosterHoursBinding((ConstraintLayout) rootView, addRosterButton,
                    viewColleagueRosterButton, rosterHoursRow, rostersList, taskHoursValue
            );
        }
        // Reached only through a break from one of the five checks; id holds that check's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
