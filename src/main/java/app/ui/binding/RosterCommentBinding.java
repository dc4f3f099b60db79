/*
 * Binds a ConstraintLayout holding a clear icon and two TextViews, requiring all three by ID and
 * exposing them as fields. bind is the sole factory; it returns a binding with every field set or
 * throws NullPointerException naming the first absent ID in lookup order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class RosterCommentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView clearSelectedImage;

    public final TextView rosterCommentText;

    public final TextView rosterCommentTitleText;

    private RosterCommentBinding(ConstraintLayout rootView,
                                 ImageView clearSelectedImage,
                                 TextView rosterCommentText,
                                 TextView rosterCommentTitleText) {
        this.rootView = rootView;
        this.clearSelectedImage = clearSelectedImage;
        this.rosterCommentText = rosterCommentText;
        this.rosterCommentTitleText = rosterCommentTitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RosterCommentBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Checked first, so a layout missing this icon and the texts reports ivClearSelected.
            id = R.id.ivClearSelected;
            ImageView clearSelectedImage = ViewBindings.findChildViewById(rootView, id);
            if (clearSelectedImage == null) {
                break missingId;
            }

            id = R.id.tvRosterComment;
            TextView rosterCommentText = ViewBindings.findChildViewById(rootView, id);
            if (rosterCommentText == null) {
                break missingId;
            }

            id = R.id.tvRosterCommentTitle;
            TextView rosterCommentTitleText = ViewBindings.findChildViewById(rootView, id);
            if (rosterCommentTitleText == null) {
                break missingId;
            }

            // Argument order matches the constructor: image, comment text, then title; swapping
            // the two TextViews would compile but bind them to the wrong fields.
            return new RosterCommentBinding((ConstraintLayout) rootView, clearSelectedImage,
                    rosterCommentText, rosterCommentTitleText
            );
        }
        // Executed only after a break, since the success path returns from inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
