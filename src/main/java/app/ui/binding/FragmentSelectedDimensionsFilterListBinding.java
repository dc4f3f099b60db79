/*
 * Binds the filter list layout's three children to final fields, inflating the layout first when
 * inflate is the entry point. Lookups run through an id array in field order, and the first
 * missing id throws before any binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

/**
 * Binding for fragment_selected_dimensions_filter_list: the search box, the select-all checkbox
 * and the option list. Every view is required.
 */
public final class FragmentSelectedDimensionsFilterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSelectedDimensionsFilterListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchEditText, @NonNull CheckBox checkBox,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.checkBox = checkBox;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectedDimensionsFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added to it below when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_selected_dimensions_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectedDimensionsFilterListBinding bind(@NonNull View rootView) {
    // Indexes 0, 1 and 2 here must stay matched to the EditText, CheckBox and RecyclerView casts
    // in the constructor call.
    int[] ids = {R.id.searchEditText, R.id.checkBox, R.id.recyclerView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The message carries the resource name of the id that was not found, resolved through the
        // root's resources.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The casts throw ClassCastException if the root or a child has a different class from the one
    // its field expects.
    return new FragmentSelectedDimensionsFilterListBinding((LinearLayout) rootView,
        (EditText) views[0], (CheckBox) views[1], (RecyclerView) views[2]);
  }
}
