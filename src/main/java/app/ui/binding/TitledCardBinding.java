/*
 * Binds a CardView whose children include two TextViews with IDs content and title, and holds them
 * as fields. Unlike the ConstraintLayout bindings, getRoot returns a CardView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class TitledCardBinding implements ViewBinding {
    private final CardView rootView;

    public final TextView contentText;

    public final TextView titleText;

    private TitledCardBinding(CardView rootView, TextView contentText,
                              TextView titleText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static TitledCardBinding bind(View rootView) {
        int id;
        missingId:
        {
            // content is checked before title, so a layout missing both reports content.
            id = R.id.content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a CardView; any other view type throws ClassCastException in this
            // cast.
            return new TitledCardBinding((CardView) rootView, contentText, titleText);
        }
        // Resolves id to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
