/*
 * Wraps a biometric-auth row whose root is inflated elsewhere, since this class has no inflate
 * method. bind takes that root and checks that both the switch and the separator exist. It exposes
 * only the switch, and the caller's root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class BiometricAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat swBiometricAuth;

  private BiometricAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat swBiometricAuth, @NonNull ImageView viewSeparator) {
    this.rootView = rootView;
    this.swBiometricAuth = swBiometricAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiometricAuthBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.swBiometricAuth;
      SwitchCompat swBiometricAuth = ViewBindings.findChildViewById(rootView, id);
      if (swBiometricAuth == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      ImageView viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. viewSeparator
      // only fills the constructor argument, yet if it is absent, binding still fails.
      return new BiometricAuthBinding((ConstraintLayout) rootView, swBiometricAuth, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
