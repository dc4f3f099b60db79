/*
 * Looks up the single CheckBox inside a ConstraintLayout row and holds it with the root, so
 * callers reach the box through a field instead of repeated lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class CommentItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox commentItemCheckBox;

  private CommentItemBinding(ConstraintLayout rootView,
      CheckBox commentItemCheckBox) {
    this.rootView = rootView;
    this.commentItemCheckBox = commentItemCheckBox;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CommentItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cbCommentItem;
      CheckBox commentItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (commentItemCheckBox == null) {
        break missingId;
      }

      return new CommentItemBinding((ConstraintLayout) rootView, commentItemCheckBox);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its resource name so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
