/*
 * Binds the fragment_add_user layout: a sign-in button, a password TextInputLayout, a user-name
 * field, a progress bar and a nested toolbar, all under a ConstraintLayout root. inflate creates
 * the views and passes the root to bind. bind checks each child in a fixed order and throws on the
 * first absent one. The toolbar is not held as a raw view; its view goes to ToolbarBinding.bind,
 * so its own children are checked and exposed as a nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.galtaren.Checks.R;

public final class AddUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button signInButton;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final EditText userNameInput;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Nested binding built by ToolbarBinding.bind, so the toolbar's own icons and title must also
     * be present for this binding to exist.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    private AddUserBinding(@NonNull ConstraintLayout rootView, @NonNull Button signInButton, @NonNull TextInputLayout passwordLayout, @NonNull EditText userNameInput, @NonNull ProgressBar progressBar, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.signInButton = signInButton;
        this.passwordLayout = passwordLayout;
        this.userNameInput = userNameInput;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AddUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root; the manual attach with
        // attachToParent true needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.fragment_add_user, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddUserBinding bind(@NonNull View view) {
        ToolbarBinding toolbarBinding;
        // Each missingId update comes before its lookup, so the message names the first missing
        // child in the order sign-in button, password, user name, progress bar, toolbar.
        int missingId = R.id.btnSignIn;
        Button signInButton = (Button) ViewBindings.findChildViewById(view, R.id.btnSignIn);
        if (signInButton != null) {
            missingId = R.id.etPassword;
            TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.etPassword);
            if (passwordLayout != null) {
                missingId = R.id.etUserName;
                EditText userNameInput = (EditText) ViewBindings.findChildViewById(view, R.id.etUserName);
                if (userNameInput != null) {
                    missingId = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                    if (progressBar != null) {
                        missingId = R.id.toolbar;
                        View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbarView != null) {
                            // A toolbar view that lacks one of its own required children makes
                            // ToolbarBinding.bind throw, naming that inner id, before this binding
                            // is built.
                            toolbarBinding = ToolbarBinding.bind(toolbarView);
                            return new AddUserBinding((ConstraintLayout) view, signInButton, passwordLayout, userNameInput, progressBar, toolbarBinding);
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
