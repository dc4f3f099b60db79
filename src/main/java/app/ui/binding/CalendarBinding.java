/*
 * Resolves the four child views of the calendar layout once and keeps them in final fields, with
 * the header wrapped in its own CalendarNavigationBinding. bind looks up each id under the given
 * root and throws on the first one that is missing, so a binding never holds a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.base.RecyclerViewEmptySupport;

/**
 * Binding for the calendar layout: the day navigation header, the roster list with its empty view
 * and the loading indicator (emptyStateView). Every view is required.
 */
public final class CalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarNavigationBinding calendarHeaderView;

  @NonNull
  public final RecyclerViewEmptySupport recyclerView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar emptyStateView;

  private CalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarNavigationBinding calendarHeaderView,
      @NonNull RecyclerViewEmptySupport recyclerView, @NonNull LinearLayout emptyView,
      @NonNull ProgressBar emptyStateView) {
    this.rootView = rootView;
    this.calendarHeaderView = calendarHeaderView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.emptyStateView = emptyStateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarBinding bind(@NonNull View rootView) {
    // The order of ids is the order in which the constructor call below reads views, so adding or
    // moving an id also means moving its index and its cast.
    int[] ids = {R.id.calendarHeaderView, R.id.recyclerView, R.id.emptyView, R.id.emptyStateView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The root must be a LinearLayout and each child must have the expected class, or the casts
    // throw ClassCastException; views[0] is the included header's root, which is bound again as a
    // binding of its own.
    return new CalendarBinding((LinearLayout) rootView, CalendarNavigationBinding.bind(views[0]),
        (RecyclerViewEmptySupport) views[1], (LinearLayout) views[2], (ProgressBar) views[3]);
  }
}
