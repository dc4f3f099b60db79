/*
 * Exposes the single edit-password MaterialButton from a ConstraintLayout root inflated elsewhere.
 * bind is the only way to build the binding, and it throws NullPointerException naming
 * btnEditPassword when that button is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galtaren.Checks.R;

public final class EditPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEditPassword;

  private EditPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEditPassword) {
    this.rootView = rootView;
    this.btnEditPassword = btnEditPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPasswordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnEditPassword;
      // The result is assigned to MaterialButton. A view of another class under this id therefore
      // fails with ClassCastException here, instead of the missing-view error.
      MaterialButton btnEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPassword == null) {
        break missingId;
      }

      return new EditPasswordBinding((ConstraintLayout) rootView, btnEditPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
