/*
 * Binds a ConstraintLayout row holding an edit-password text and a separator image; bind requires
 * both children by id and throws naming the first one absent.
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

public final class EditPasswordBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView editPasswordText;

    private EditPasswordBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView editPasswordText, @NonNull ImageView separator) {
        this.rootView = rootView;
        this.editPasswordText = editPasswordText;
    }

    @NonNull
    public static EditPasswordBinding2 bind(@NonNull View view) {
        // If tvEditPassword is found but viewSeparator is not, missingId already holds
        // viewSeparator when the exception is built.
        int missingId = R.id.tvEditPassword;
        TextView editPasswordText = (TextView) ViewBindings.findChildViewById(view, R.id.tvEditPassword);
        if (editPasswordText != null) {
            missingId = R.id.viewSeparator;
            ImageView separator = (ImageView) ViewBindings.findChildViewById(view, R.id.viewSeparator);
            if (separator != null) {
                // The separator must be an ImageView and the root a ConstraintLayout, or the casts
                // throw ClassCastException.
                return new EditPasswordBinding2((ConstraintLayout) view, editPasswordText, separator);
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
