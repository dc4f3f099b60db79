/*
 * Binds a layout with a ConstraintLayout root and two required children, a badge image and a
 * detail text. Only bind is provided, so the caller inflates the layout and passes its root. A
 * missing child aborts with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class RequestDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExtraFieldsBadge;

  @NonNull
  public final TextView tvRequestDetail;

  private RequestDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExtraFieldsBadge, @NonNull TextView tvRequestDetail) {
    this.rootView = rootView;
    this.ivExtraFieldsBadge = ivExtraFieldsBadge;
    this.tvRequestDetail = tvRequestDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Has no inflate counterpart. The view passed in must already hold both ids under it, or binding
   * fails.
   */
  @NonNull
  public static RequestDetailItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error thrown below.
    int id;
    // id is updated before each lookup, so breaking out leaves it at the id that was missing.
    missingId: {
      id = R.id.ivExtraFieldsBadge;
      ImageView ivExtraFieldsBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivExtraFieldsBadge == null) {
        break missingId;
      }

      id = R.id.tvRequestDetail;
      TextView tvRequestDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestDetail == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Any other root type throws ClassCastException once both
      // lookups have succeeded.
      return new RequestDetailItemBinding((ConstraintLayout) rootView, ivExtraFieldsBadge,
          tvRequestDetail);
    }
    // Example: if tvRequestDetail is absent, id is R.id.tvRequestDetail, and the exception message
    // ends with its package:id/tvRequestDetail resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
