/*
 * Wraps the login layout's views in final fields, inflating the layout first when inflate is the
 * entry point. bind fetches each child through one helper, so every field is non-null once
 * construction returns. The first missing id ends binding with an exception that names that
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.galtaren.Checks.R;

/**
 * Binds the fragment_login_user layout: user name, password, login button and forgot-password link.
 */
public final class FragmentLoginUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText usernameEditText;

    @NonNull
    public final TextInputLayout passwordInputLayout;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final TextView forgotPasswordTextView;

    private FragmentLoginUserBinding(@NonNull ConstraintLayout rootView, @NonNull EditText usernameEditText,
            @NonNull TextInputLayout passwordInputLayout, @NonNull Button loginButton,
            @NonNull TextView forgotPasswordTextView) {
        this.rootView = rootView;
        this.usernameEditText = usernameEditText;
        this.passwordInputLayout = passwordInputLayout;
        this.loginButton = loginButton;
        this.forgotPasswordTextView = forgotPasswordTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root is attached below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_login_user, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginUserBinding bind(@NonNull View view) {
        // Arguments are evaluated left to right, so the error names the first missing view in the
        // order user name, password layout, button, link.
        return new FragmentLoginUserBinding((ConstraintLayout) view,
                required(view, R.id.usernameEditText), required(view, R.id.passwordInputLayout),
                required(view, R.id.loginButton), required(view, R.id.forgotPasswordTextView));
    }

    /**
     * T is inferred from the constructor parameter that each call fills. The lookup is unchecked,
     * so a view of the wrong class throws ClassCastException in bind, not here.
     */
    private static <T extends View> T required(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return child;
    }
}
