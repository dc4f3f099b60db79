/*
 * Inflates or wraps the add-comment dialog layout and exposes its text box and two buttons as
 * fields. inflate always inflates without attaching, attaches by hand when asked, and then hands
 * the root to bind. bind looks up each id and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

/**
 * Binding for dialog_fragment_add_comment: the comment box with cancel and submit buttons. Every
 * view is required.
 */
public final class DialogFragmentAddCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  private DialogFragmentAddCommentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etComment, @NonNull Button btnCancel, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still gives the root the parent's layout params,
    // without adding the root to the parent yet.
    View root = inflater.inflate(R.layout.dialog_fragment_add_comment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAddCommentBinding bind(@NonNull View rootView) {
    // ids and views share their indexes with the casts in the constructor call below.
    int[] ids = {R.id.etComment, R.id.btnCancel, R.id.btnSubmit};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // A root that is not a LinearLayout fails the cast with ClassCastException.
    return new DialogFragmentAddCommentBinding((LinearLayout) rootView, (EditText) views[0],
        (Button) views[1], (Button) views[2]);
  }
}
