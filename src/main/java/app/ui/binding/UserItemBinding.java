/*
 * Binds one user row from a ConstraintLayout root inflated elsewhere, giving typed access to the
 * delete and edit icons, the selection radio button and the user name. bind requires five
 * children, ivUserImage included. It checks them in order and throws with the first id it cannot
 * find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class UserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeleteUser;

  @NonNull
  public final ImageView ivEditUser;

  @NonNull
  public final RadioButton rbSelectedUser;

  @NonNull
  public final TextView tvUserName;

  /**
   * ivUserImage is a required constructor argument but has no field. Code that sets the user image
   * must find it through getRoot.
   */
  private UserItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDeleteUser,
      @NonNull ImageView ivEditUser, @NonNull ImageView ivUserImage,
      @NonNull RadioButton rbSelectedUser, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivDeleteUser = ivDeleteUser;
    this.ivEditUser = ivEditUser;
    this.rbSelectedUser = rbSelectedUser;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivDeleteUser;
      ImageView ivDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteUser == null) {
        break missingId;
      }

      id = R.id.ivEditUser;
      ImageView ivEditUser = ViewBindings.findChildViewById(rootView, id);
      if (ivEditUser == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      ImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.rbSelectedUser;
      // The result is assigned as a RadioButton. If another view class sits under rbSelectedUser,
      // this throws ClassCastException here rather than reporting a missing id.
      RadioButton rbSelectedUser = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectedUser == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Only reached when all five lookups return non-null. The cast then requires the row's root
      // to be a ConstraintLayout.
      return new UserItemBinding((ConstraintLayout) rootView, ivDeleteUser, ivEditUser, ivUserImage,
          rbSelectedUser, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
