/*
 * Supplies inflate and bind for the dialog_fragment_single_button_info layout, which holds one
 * button and two TextViews alongside the ConstraintLayout root. inflate creates the layout and
 * passes it to bind, which requires all three children by ID and throws NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class SingleButtonInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button positiveActionButton;

    public final TextView descriptionText;

    public final TextView titleText;

    private SingleButtonInfoBinding(ConstraintLayout rootView,
                                    Button positiveActionButton,
                                    TextView descriptionText, TextView titleText) {
        this.rootView = rootView;
        this.positiveActionButton = positiveActionButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SingleButtonInfoBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching leaves the caller in control of whether the
        // view joins parent.
        View root = inflater.inflate(R.layout.dialog_fragment_single_button_info, parent, false);
        if (attachToParent) {
            // Runs before bind, so the root stays in parent even if binding then fails;
            // attachToParent true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SingleButtonInfoBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.btnPositiveAction;
            Button positiveActionButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveActionButton == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // descriptionText and titleText share a type, so only their argument order here,
            // matching the constructor, keeps each in its own field.
            return new SingleButtonInfoBinding((ConstraintLayout) rootView, positiveActionButton,
                    descriptionText, titleText
            );
        }
        // Only a break reaches this, with id naming the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
