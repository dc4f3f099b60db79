/*
 * Binds the fragment_dimensions_filter_options_list layout, rooted in a ScrollView, to typed
 * fields for a RecyclerViewEmptySupport list, a grouping-options RecyclerView, an empty-message
 * label and a clear-filters label. inflate creates the view tree and passes it to bind. bind
 * resolves eight required ids in a fixed order, binding the nested toolbar through
 * ToolbarTextBinding. If any lookup fails, bind throws a NullPointerException naming that id
 * instead of returning a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.base.RecyclerViewEmptySupport;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DimensionsFilterOptionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerViewEmptySupport dimensionsFilterOptions;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final RecyclerView groupingOptions;

  @NonNull
  public final TextView clearFilters;

  /**
   * Parameters follow bind's lookup order, not the field order. bind passes its locals by
   * position, so a change to either list must be made to both.
   */
  private DimensionsFilterOptionsBinding(@NonNull ScrollView rootView,
      @NonNull ToolbarTextBinding clToolbar,
      @NonNull TextView emptyMessage,
      @NonNull RecyclerViewEmptySupport dimensionsFilterOptions,
      @NonNull RecyclerView groupingOptions,
      @NonNull TextView clearFilters,
      @NonNull TextView tvDescriptionGrouping,
      @NonNull TextView tvTitleGrouping,
      @NonNull View viewSeparatorTop) {
    this.rootView = rootView;
    this.dimensionsFilterOptions = dimensionsFilterOptions;
    this.emptyMessage = emptyMessage;
    this.groupingOptions = groupingOptions;
    this.clearFilters = clearFilters;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DimensionsFilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only provides layout parameters, and the returned view is
    // the inflated root. Attaching is done separately when asked for.
    View root = inflater.inflate(R.layout.fragment_dimensions_filter_options_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimensionsFilterOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is checked first, so a layout missing both it and a later id reports
      // clToolbar.
      id = R.id.clToolbar;
      View clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the toolbar view is found, before the remaining ids
      // are checked.
      ToolbarTextBinding binding_clToolbar = ToolbarTextBinding.bind(clToolbar);

      id = R.id.emptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      // The rv-prefixed ids feed the shorter field names dimensionsFilterOptions and
      // groupingOptions. The lookup result is cast to the declared type of the variable.
      id = R.id.rvDimensionsFilterOptions;
      RecyclerViewEmptySupport dimensionsFilterOptions = ViewBindings.findChildViewById(rootView, id);
      if (dimensionsFilterOptions == null) {
        break missingId;
      }

      id = R.id.rvGroupingOptions;
      RecyclerView groupingOptions = ViewBindings.findChildViewById(rootView, id);
      if (groupingOptions == null) {
        break missingId;
      }

      id = R.id.tvClearFilters;
      TextView clearFilters = ViewBindings.findChildViewById(rootView, id);
      if (clearFilters == null) {
        break missingId;
      }

      id = R.id.tvDescriptionGrouping;
      TextView tvDescriptionGrouping = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionGrouping == null) {
        break missingId;
      }

      id = R.id.tvTitleGrouping;
      TextView tvTitleGrouping = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGrouping == null) {
        break missingId;
      }

      id = R.id.viewSeparatorTop;
      View viewSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorTop == null) {
        break missingId;
      }

      // Assumes the layout root is a ScrollView; any other root throws ClassCastException here.
      return new DimensionsFilterOptionsBinding((ScrollView) rootView, binding_clToolbar,
          emptyMessage, dimensionsFilterOptions, groupingOptions, clearFilters,
          tvDescriptionGrouping, tvTitleGrouping, viewSeparatorTop);
    }
    // Converts the failing id to its resource name. For example, a missing clear-filters label
    // gives a message ending in id/tvClearFilters.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
