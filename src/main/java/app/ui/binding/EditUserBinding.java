/*
 * Binds the fragment_edit_user layout to typed fields for a change-password button, a user-name
 * EditText and a nested toolbar binding. inflate creates the tree and delegates to bind. bind
 * requires five ids, including a progress bar and a textView2 label that no field exposes. It
 * throws a NullPointerException naming the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtaren.Checks.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangePassword;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final EditText userName;

  /**
   * bind passes userName second, ahead of progressBar and textView2, which matches this parameter
   * order rather than the field order.
   */
  private EditUserBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnChangePassword,
      @NonNull EditText userName, @NonNull ProgressBar progressBar, @NonNull TextView textView2,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.toolbar = toolbar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout parameters while the inflated root is
    // returned. Attaching is done below when asked for.
    View root = inflater.inflate(R.layout.fragment_edit_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnChangePassword;
      Button btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      // The layout id etUserName fills the userName field, and the lookup result is cast to
      // EditText.
      id = R.id.etUserName;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This label and the progress bar must exist for binding to succeed, even though they are
      // not kept as fields.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is looked up last, and its own child lookups are handed to
      // ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new EditUserBinding((ConstraintLayout) rootView, btnChangePassword, userName,
          progressBar, textView2, binding_toolbar);
    }
    // Reached only by a break, so id names the first lookup that returned null, e.g. id/etUserName
    // when the name field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
