/*
 * Binds a view whose root is a ConstraintLayout and which must contain an icon view and a title
 * view. There is no inflate method, so callers inflate the layout themselves and then pass the
 * root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtaren.Checks.R;

public final class RosterActionBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView rosterActionIcon;

    @NonNull
    public final TextView rosterActionTitleView;

    private RosterActionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView rosterActionIcon,
            @NonNull TextView rosterActionTitleView) {
        this.rootView = rootView;
        this.rosterActionIcon = rosterActionIcon;
        this.rosterActionTitleView = rosterActionTitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks the icon first, then the title. If the icon is missing, id stays
     * R.id.iv_icon_roster_action and the title is never looked up. Once both exist, the root is
     * cast to ConstraintLayout.
     */
    @NonNull
    public static RosterActionBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.iv_icon_roster_action;
            ImageView rosterActionIcon = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (rosterActionIcon != null) {
                id = R.id.tvTitleRosterAction;
                TextView rosterActionTitleView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (rosterActionTitleView != null) {
                    return new RosterActionBinding((ConstraintLayout) view, rosterActionIcon, rosterActionTitleView);
                }
            }
            break missingId;
        }
        // Turns the failing ID into its resource name for the NullPointerException message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
