/*
 * Inflates or binds the dialog_fragment_select_dimension layout and exposes its calroVio
 * RecyclerView beside the ConstraintLayout root. inflate delegates to bind, which checks the
 * background image and then the list, throwing NullPointerException for the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class SelectDimensionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView calroVioList;

    /**
     * background is taken as a parameter but not kept, so only calroVioList and the root stay
     * reachable from the binding.
     */
    private SelectDimensionBinding(
            ConstraintLayout rootView,
            ImageView background,
            RecyclerView calroVioList) {
        this.rootView = rootView;
        this.calroVioList = calroVioList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SelectDimensionBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        // parent is given for layout params, but the inflater does not attach; attachment is
        // decided below.
        View root = inflater.inflate(R.layout.dialog_fragment_select_dimension, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so a failed bind leaves the view already in parent; a
            // null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectDimensionBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Required: a layout without imageView fails to bind, although only
            // calroVioList is exposed.
            id = R.id.imageView;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.rvCalroVio;
            RecyclerView calroVioList = ViewBindings.findChildViewById(rootView, id);
            if (calroVioList == null) {
                break missingId;
            }

            return new SelectDimensionBinding((ConstraintLayout) rootView, background, calroVioList);
        }
        // If both children are missing, id still names imageView, since that check breaks first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
