/*
 * Binds a toolbar variant whose left and right actions are text views, not icons, next to a title
 * text, all under a ConstraintLayout root. bind checks all three children by id and throws naming
 * the first absent one. The binding exposes the root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class ToolbarTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ToolbarTextBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull TextView leftActionText, @NonNull TextView rightActionText, @NonNull TextView titleText) {
        this.rootView = rootView;
    }

    @NonNull
    public static ToolbarTextBinding bind(@NonNull View view) {
        // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
        // before any child is checked.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // missingId advances left, right, title; e.g. a toolbar with only the title present
        // reports tvToolbarActionLeft.
        int missingId = R.id.tvToolbarActionLeft;
        TextView leftActionText = (TextView) ViewBindings.findChildViewById(view, R.id.tvToolbarActionLeft);
        if (leftActionText != null) {
            missingId = R.id.tvToolbarActionRight;
            TextView rightActionText = (TextView) ViewBindings.findChildViewById(view, R.id.tvToolbarActionRight);
            if (rightActionText != null) {
                missingId = R.id.tvToolbarTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tvToolbarTitle);
                if (titleText != null) {
                    return new ToolbarTextBinding(rootLayout, rootLayout, leftActionText, rightActionText, titleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
