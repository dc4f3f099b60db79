/*
 * Binds the extra-fields dialog, whose layout dialog_fragment_extra_fields holds a close icon, a
 * RecyclerView of fields and a title text. inflate creates that layout and delegates to bind,
 * which checks all three in order. The returned binding exposes the close icon and the list; the
 * title is checked but not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class ExtraFieldsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final RecyclerView rvExtraFields;

  /**
   * bind requires tvExtraTitle, yet no field holds it. Callers that need to change the title must
   * look it up from getRoot themselves.
   */
  private ExtraFieldsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull RecyclerView rvExtraFields,
      @NonNull TextView tvExtraTitle) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.rvExtraFields = rvExtraFields;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraFieldsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView attaches the root once. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_fragment_extra_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraFieldsDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.rvExtraFields;
      RecyclerView rvExtraFields = ViewBindings.findChildViewById(rootView, id);
      if (rvExtraFields == null) {
        break missingId;
      }

      id = R.id.tvExtraTitle;
      TextView tvExtraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Otherwise ClassCastException is
      // thrown after all three lookups have succeeded.
      return new ExtraFieldsDialogBinding((ConstraintLayout) rootView, ivCloseDialog, rvExtraFields,
          tvExtraTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
