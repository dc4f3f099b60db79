/*
 * Binds the fragment_change_password layout under a ConstraintLayout root: a submit button, three
 * TextInputLayout fields for the current, new and confirmed password, a progress bar and a nested
 * toolbar. inflate inflates the layout and passes its root to bind. bind finds each child by id in
 * a fixed order, throws on the first absent one, and wraps the toolbar view in a ToolbarBinding.
 * The password fields hold the TextInputLayout containers, not the inner edit texts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.galtaren.Checks.R;

public final class ChangePasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button changePasswordButton;

    @NonNull
    public final TextInputLayout confirmPasswordLayout;

    @NonNull
    public final TextInputLayout currentPasswordLayout;

    @NonNull
    public final TextInputLayout newPasswordLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Nested binding built by ToolbarBinding.bind, which requires the toolbar's own action icons
     * and title.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Private, so only bind creates instances, and every argument has already been checked
     * non-null.
     */
    private ChangePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button changePasswordButton, @NonNull TextInputLayout confirmPasswordLayout, @NonNull TextInputLayout currentPasswordLayout, @NonNull TextInputLayout newPasswordLayout, @NonNull ProgressBar progressBar, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.changePasswordButton = changePasswordButton;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.currentPasswordLayout = currentPasswordLayout;
        this.newPasswordLayout = newPasswordLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets it supply layout params while the call
        // still returns the layout root; the manual addView below needs a non-null viewGroup when
        // attachToParent is true.
        View root = layoutInflater.inflate(R.layout.fragment_change_password, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangePasswordBinding bind(@NonNull View view) {
        ToolbarBinding toolbarBinding;
        // Lookups run button, confirm, current, new password, progress bar, toolbar, with
        // missingId set just before each. For example, a layout missing both etCurrentPassword and
        // etNewPassword reports only etCurrentPassword.
        int missingId = R.id.btnChangePassword;
        Button changePasswordButton = (Button) ViewBindings.findChildViewById(view, R.id.btnChangePassword);
        if (changePasswordButton != null) {
            missingId = R.id.etConfirmNewPassword;
            TextInputLayout confirmPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.etConfirmNewPassword);
            if (confirmPasswordLayout != null) {
                missingId = R.id.etCurrentPassword;
                TextInputLayout currentPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.etCurrentPassword);
                if (currentPasswordLayout != null) {
                    missingId = R.id.etNewPassword;
                    TextInputLayout newPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.etNewPassword);
                    if (newPasswordLayout != null) {
                        missingId = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                        if (progressBar != null) {
                            missingId = R.id.toolbar;
                            View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbarView != null) {
                                // The toolbar's children are checked only after every other child
                                // of this layout is found, so an absent toolbar icon is reported
                                // under its own id from ToolbarBinding.
                                toolbarBinding = ToolbarBinding.bind(toolbarView);
                                return new ChangePasswordBinding((ConstraintLayout) view, changePasswordButton, confirmPasswordLayout, currentPasswordLayout, newPasswordLayout, progressBar, toolbarBinding);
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
