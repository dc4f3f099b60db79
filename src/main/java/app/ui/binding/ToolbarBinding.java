/*
 * Binds a toolbar layout with left and right action icons and a title text under a
 * ConstraintLayout root. It has only bind, which AddUserBinding and ChangePasswordBinding call on
 * their toolbar child to build a nested binding. bind throws naming the first required child that
 * is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftAction;

    @NonNull
    public final ImageView rightAction;

    @NonNull
    public final TextView titleText;

    private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ImageView leftAction, @NonNull ImageView rightAction, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
        this.titleText = titleText;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root of the wrong type throws
        // ClassCastException before any missing child can be reported.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // The lookup order is left icon, right icon, title; a toolbar lacking both icons reports
        // ivToolbarActionLeft.
        int missingId = R.id.ivToolbarActionLeft;
        ImageView leftAction = (ImageView) ViewBindings.findChildViewById(view, R.id.ivToolbarActionLeft);
        if (leftAction != null) {
            missingId = R.id.ivToolbarActionRight;
            ImageView rightAction = (ImageView) ViewBindings.findChildViewById(view, R.id.ivToolbarActionRight);
            if (rightAction != null) {
                missingId = R.id.tvToolbarTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tvToolbarTitle);
                if (titleText != null) {
                    // The same cast root fills both layout arguments of the constructor.
                    return new ToolbarBinding(rootLayout, rootLayout, leftAction, rightAction, titleText);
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
