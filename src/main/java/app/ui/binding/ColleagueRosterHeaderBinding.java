/*
 * Wraps a ConstraintLayout root that must contain one TextView, and exposes that TextView as a
 * field once bind has looked it up; bind is the only way to build an instance, and it either
 * returns a complete binding or throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class ColleagueRosterHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView colleagueRosterHeader;

    private ColleagueRosterHeaderBinding(ConstraintLayout rootView,
                                         TextView colleagueRosterHeaderTextView) {
        this.rootView = rootView;
        this.colleagueRosterHeader = colleagueRosterHeaderTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ColleagueRosterHeaderBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup break out to the throw below, with id still
        // holding the ID that was not found.
        missingId:
        {
            id = R.id.tvColleagueRosterHeader;
            TextView colleagueRosterHeaderTextView = ViewBindings.findChildViewById(rootView, id);
            if (colleagueRosterHeaderTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even after
            // the lookup has succeeded.
            return new ColleagueRosterHeaderBinding((ConstraintLayout) rootView, colleagueRosterHeaderTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
