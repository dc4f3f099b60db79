/*
 * Gives the roster action layout a binding with one required child, the actionList RecyclerView,
 * either by inflating the layout or by wrapping an existing root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

/**
 * Binding for fragment_roster_action, rooted at a LinearLayout holding the actionList.
 */
public final class FragmentRosterActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView actionList;

  private FragmentRosterActionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView actionList) {
    this.rootView = rootView;
    this.actionList = actionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRosterActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached; attaching happens below only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_roster_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRosterActionBinding bind(@NonNull View rootView) {
    RecyclerView actionList = ViewBindings.findChildViewById(rootView, R.id.actionList);
    // A layout without actionList stops here with a NullPointerException that names the resource,
    // so the field is never null.
    if (actionList == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.actionList)));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new FragmentRosterActionBinding((LinearLayout) rootView, actionList);
  }
}
