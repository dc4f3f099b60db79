/*
 * Gives typed access to the views of the fragment_action_dialog layout: two buttons, a comment
 * field, an icon and two text views under a ConstraintLayout root. Both inflate entry points go
 * through inflateInto, which inflates the layout and hands the root to bind. bind looks up each
 * required child by id and either builds the binding or throws. Once built, every field is a
 * final, non-null reference, and getRoot returns the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class ActionDialogBinding implements ViewBinding {
    /**
     * Root of the inflated layout; kept private and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final EditText commentInput;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances come only from bind, after every child lookup has succeeded.
     */
    private ActionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button negativeButton, @NonNull Button positiveButton, @NonNull EditText commentInput, @NonNull ImageView iconImage, @NonNull TextView descriptionText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.commentInput = commentInput;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActionDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateInto(layoutInflater, null, false);
    }

    @NonNull
    public static ActionDialogBinding inflateInto(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given, so the returned View is the layout
        // root and not the parent, while the parent still supplies layout params. Attaching is
        // then done by hand below, so attachToParent true needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.fragment_action_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionDialogBinding bind(@NonNull View view) {
        // missingId moves forward before each lookup, so the exception names the first id that was
        // absent; e.g. if btnNegativeAction is found but btnPositiveAction is not, the message
        // carries btnPositiveAction's resource name.
        int missingId = R.id.btnNegativeAction;
        Button negativeButton = (Button) ViewBindings.findChildViewById(view, R.id.btnNegativeAction);
        if (negativeButton != null) {
            missingId = R.id.btnPositiveAction;
            Button positiveButton = (Button) ViewBindings.findChildViewById(view, R.id.btnPositiveAction);
            if (positiveButton != null) {
                missingId = R.id.et_comment;
                EditText commentInput = (EditText) ViewBindings.findChildViewById(view, R.id.et_comment);
                if (commentInput != null) {
                    missingId = R.id.imageView;
                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
                    if (iconImage != null) {
                        missingId = R.id.tvDescription;
                        TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescription);
                        if (descriptionText != null) {
                            missingId = R.id.tvTitle;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                            if (titleText != null) {
                                // The root cast throws ClassCastException if the layout root is
                                // not a ConstraintLayout, and each child cast does the same for a
                                // view of another type.
                                return new ActionDialogBinding((ConstraintLayout) view, negativeButton, positiveButton, commentInput, iconImage, descriptionText, titleText);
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
