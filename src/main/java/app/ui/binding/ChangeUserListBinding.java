/*
 * Holds typed references to the views of the fragment_change_user_list layout: a root
 * ConstraintLayout, an add-user button, a progress bar, a RecyclerView and a nested toolbar
 * binding. inflate builds the view tree and hands it to bind. bind looks up each required child by
 * id and stops with an exception if one is absent. The constructor is only called after every
 * lookup succeeds, so an instance never has an unset field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.galtaren.Checks.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChangeUserListBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddNewUser;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvUserList;

  /**
   * Holds the included toolbar's own binding rather than the raw view, so its children are reached
   * as toolbar.<field>.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ChangeUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddNewUser, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvUserList, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnAddNewUser = btnAddNewUser;
    this.progressBar = progressBar;
    this.rvUserList = rvUserList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters, and inflate
    // then returns the inflated root rather than the parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_change_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeUserListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break to the shared error path with id still
    // holding the id that was not found. Only a full pass reaches the return.
    missingId: {
      id = R.id.btnAddNewUser;
      MaterialButton btnAddNewUser = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewUser == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvUserList;
      RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Hands the toolbar subtree to ToolbarBinding.bind, so the lookups inside the nested layout
      // are done there.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ChangeUserListBinding((ConstraintLayout) rootView, btnAddNewUser, progressBar,
          rvUserList, binding_toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing progress bar gives a message ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
