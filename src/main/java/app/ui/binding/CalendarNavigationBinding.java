/*
 * Binds an already inflated view tree that holds toolbar-style action icons and a title together
 * with a month navigation bar: previous and next arrows and a navigation title. There is no
 * inflate method; the caller supplies the view. bind checks seven children in a fixed order and
 * fails on the first absent one. The root must be a ConstraintLayout, and bind passes it for both
 * the root and the second layout argument of the constructor.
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

public final class CalendarNavigationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView nextMonthButton;

    @NonNull
    public final ImageView previousMonthButton;

    @NonNull
    public final ImageView toolbarLeftIcon;

    @NonNull
    public final ImageView toolbarRightIcon;

    @NonNull
    public final TextView navigationTitle;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Private, so only bind calls it, after every lookup succeeded; it stores the root and six
     * child views as fields.
     */
    private CalendarNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView nextMonthButton, @NonNull ImageView previousMonthButton, @NonNull ConstraintLayout navigationLayout, @NonNull ConstraintLayout rootLayout, @NonNull ImageView toolbarLeftIcon, @NonNull ImageView toolbarRightIcon, @NonNull TextView navigationTitle, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.nextMonthButton = nextMonthButton;
        this.previousMonthButton = previousMonthButton;
        this.toolbarLeftIcon = toolbarLeftIcon;
        this.toolbarRightIcon = toolbarRightIcon;
        this.navigationTitle = navigationTitle;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public static CalendarNavigationBinding bind(@NonNull View view) {
        // missingId trails the lookups so the exception reports the first id not found; e.g. with
        // both month buttons present and clNavigation absent, the message names clNavigation.
        int missingId = R.id.btnNextMonth;
        ImageView nextMonthButton = (ImageView) ViewBindings.findChildViewById(view, R.id.btnNextMonth);
        if (nextMonthButton != null) {
            missingId = R.id.btnPreviousMonth;
            ImageView previousMonthButton = (ImageView) ViewBindings.findChildViewById(view, R.id.btnPreviousMonth);
            if (previousMonthButton != null) {
                missingId = R.id.clNavigation;
                ConstraintLayout navigationLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clNavigation);
                if (navigationLayout != null) {
                    // The root cast happens only after the first three lookups. A root missing one
                    // of those children reports the missing id, even when the root is not a
                    // ConstraintLayout, instead of throwing ClassCastException.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    // These two icon ids and tvToolbarTitle are the same ids that ToolbarBinding
                    // looks up.
                    missingId = R.id.ivToolbarActionLeft;
                    ImageView toolbarLeftIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivToolbarActionLeft);
                    if (toolbarLeftIcon != null) {
                        missingId = R.id.ivToolbarActionRight;
                        ImageView toolbarRightIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivToolbarActionRight);
                        if (toolbarRightIcon != null) {
                            missingId = R.id.tvNavigationTitle;
                            TextView navigationTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvNavigationTitle);
                            if (navigationTitle != null) {
                                missingId = R.id.tvToolbarTitle;
                                TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvToolbarTitle);
                                if (toolbarTitle != null) {
                                    return new CalendarNavigationBinding(rootLayout, nextMonthButton, previousMonthButton, navigationLayout, rootLayout, toolbarLeftIcon, toolbarRightIcon, navigationTitle, toolbarTitle);
                                }
                            }
                        }
                    }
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
