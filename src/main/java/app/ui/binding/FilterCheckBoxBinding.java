/*
 * Binds a ConstraintLayout row that holds one filter-option CheckBox; bind fails if the checkbox
 * is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class FilterCheckBoxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox filterCheckBox;

    private FilterCheckBoxBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox filterCheckBox) {
        this.rootView = rootView;
        this.filterCheckBox = filterCheckBox;
    }

    @NonNull
    public static FilterCheckBoxBinding bind(@NonNull View view) {
        // With a single required child there is no running missingId; the error names
        // cbFilterOption directly.
        CheckBox filterCheckBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.cbFilterOption);
        if (filterCheckBox != null) {
            // The root must be a ConstraintLayout and the found view a CheckBox, or the casts
            // throw ClassCastException.
            return new FilterCheckBoxBinding((ConstraintLayout) view, filterCheckBox);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cbFilterOption)));
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
