/*
 * Binds the views of the fragment_login_code layout. inflate creates the view tree and hands its
 * root to bind, which requires six child views in a fixed order and throws a NullPointerException
 * naming the first one missing. The resulting binding exposes the next button, the code input and
 * the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.galtaren.Checks.R;

public final class LoginCodeBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final EditText codeEditText;

    /**
     * Called only from bind, after all six lookups have returned non-null views.
     */
    private LoginCodeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton nextButton,
            @NonNull EditText codeEditText, @NonNull ImageView appLogoView,
            @NonNull ImageView appNameView, @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.codeEditText = codeEditText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the returned view is the layout's root, then attaches
        // it by hand when asked; a true flag needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_login_code, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LoginCodeBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // The ID is stored before each lookup, so if btnNext is found but etCode is not, id is
            // R.id.etCode when the chain stops.
            id = R.id.btnNext;
            MaterialButton nextButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (nextButton != null) {
                id = R.id.etCode;
                EditText codeEditText = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (codeEditText != null) {
                    id = R.id.ivAppLogo;
                    ImageView appLogoView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (appLogoView != null) {
                        id = R.id.ivAppName;
                        ImageView appNameView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (appNameView != null) {
                            id = R.id.textView;
                            TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (titleView != null) {
                                id = R.id.textView3;
                                TextView subtitleView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (subtitleView != null) {
                                    // The root must be a ConstraintLayout, or this cast throws
                                    // ClassCastException after all six children were found.
                                    return new LoginCodeBinding((ConstraintLayout) view, nextButton, codeEditText, appLogoView, appNameView, titleView, subtitleView);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The failing ID becomes a full resource name, such as one ending in id/etCode for the
        // case above, and is put in the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
