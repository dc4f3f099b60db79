/*
 * Binds a ConstraintLayout row with a filter-option text, a clear-selection text and a bottom
 * separator view. bind looks them up in the order clear text, option text, separator, and throws
 * naming the first absent id. There is no inflate method, so only an already inflated view can be
 * bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class DimensionFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView clearFilterText;

    @NonNull
    public final TextView dimensionFilterText;

    private DimensionFilterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clearFilterText, @NonNull TextView dimensionFilterText, @NonNull View separatorView) {
        this.rootView = rootView;
        this.clearFilterText = clearFilterText;
        this.dimensionFilterText = dimensionFilterText;
    }

    @NonNull
    public static DimensionFilterBinding bind(@NonNull View view) {
        // missingId advances before each lookup, so a row missing only the separator reports
        // viewSeparatorBottom.
        int missingId = R.id.tvClearSelectedFilter;
        TextView clearFilterText = (TextView) ViewBindings.findChildViewById(view, R.id.tvClearSelectedFilter);
        if (clearFilterText != null) {
            missingId = R.id.tvDimensionFilterOption;
            TextView dimensionFilterText = (TextView) ViewBindings.findChildViewById(view, R.id.tvDimensionFilterOption);
            if (dimensionFilterText != null) {
                missingId = R.id.viewSeparatorBottom;
                View separatorView = ViewBindings.findChildViewById(view, R.id.viewSeparatorBottom);
                if (separatorView != null) {
                    // A root that is not a ConstraintLayout fails here with ClassCastException,
                    // after all three lookups succeed.
                    return new DimensionFilterBinding((ConstraintLayout) view, clearFilterText, dimensionFilterText, separatorView);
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
