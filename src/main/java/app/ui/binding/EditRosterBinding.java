/*
 * Binds the fragment_edit_roster layout to typed fields: save and cancel buttons, a progress bar,
 * a RecyclerView of roster dimensions, and labels for the date, the from and to values, and their
 * titles. inflate creates the tree and delegates to bind. bind resolves nine ids in a fixed order
 * and builds the binding only when every one is found. Otherwise it throws a NullPointerException
 * naming the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditRosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView from;

  @NonNull
  public final RecyclerView rosterDimensions;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleFrom;

  @NonNull
  public final TextView titleTo;

  @NonNull
  public final TextView to;

  /**
   * The order here is buttons, progress bar, list, then labels, which differs from the field
   * declaration order. bind passes its locals by position in this order, so both sides must change
   * together.
   */
  private EditRosterBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button saveButton, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rosterDimensions, @NonNull TextView date, @NonNull TextView from,
      @NonNull TextView titleFrom, @NonNull TextView titleTo, @NonNull TextView to) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.date = date;
    this.from = from;
    this.rosterDimensions = rosterDimensions;
    this.saveButton = saveButton;
    this.progressBar = progressBar;
    this.titleFrom = titleFrom;
    this.titleTo = titleTo;
    this.to = to;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout parameters and the inflated root comes
    // back. Attaching happens below when asked for.
    View root = inflater.inflate(R.layout.fragment_edit_roster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditRosterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This order decides which id is reported when several are missing: btnCancel is checked
      // first and tvTo last.
      id = R.id.btnCancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnSave;
      // Local names follow the layout ids (btnSave, tvDate), while the fields drop the prefix
      // (saveButton, date). The mapping happens at the constructor call.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvRosterDimensions;
      RecyclerView rvRosterDimensions = ViewBindings.findChildViewById(rootView, id);
      if (rvRosterDimensions == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvTitleFrom;
      TextView tvTitleFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFrom == null) {
        break missingId;
      }

      id = R.id.tvTitleTo;
      TextView tvTitleTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTo == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // Argument order must match the constructor. For example, btnSave goes into the third slot,
      // which is assigned to saveButton. Swapping two TextView arguments would still compile but
      // would wire the wrong labels.
      return new EditRosterBinding((ConstraintLayout) rootView, cancelButton, btnSave, progressBar,
          rvRosterDimensions, tvDate, tvFrom, tvTitleFrom, tvTitleTo, tvTo);
    }
    // Reached only by a break, so id names the lookup that failed, e.g. tvTitleTo when all earlier
    // ids were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
