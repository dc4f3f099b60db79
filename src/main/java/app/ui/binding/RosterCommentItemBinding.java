/*
 * Holds one TextView, found by tvRosterCommentItem inside a ConstraintLayout root, for a layout
 * whose only required child is that view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class RosterCommentItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView rosterCommentItemText;

  private RosterCommentItemBinding(ConstraintLayout rootView,
      TextView rosterCommentItemText) {
    this.rootView = rootView;
    this.rosterCommentItemText = rosterCommentItemText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RosterCommentItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvRosterCommentItem;
      TextView rosterCommentItemText = ViewBindings.findChildViewById(rootView, id);
      if (rosterCommentItemText == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout; any other root type throws ClassCastException
      // here after the lookup has succeeded.
      return new RosterCommentItemBinding((ConstraintLayout) rootView, rosterCommentItemText);
    }
    // Turns the int ID into its resource name for a readable NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
