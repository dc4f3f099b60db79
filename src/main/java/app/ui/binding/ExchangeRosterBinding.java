/*
 * Binds the exchange-roster layout. inflate builds the view tree from its layout resource and
 * hands the root to bind. bind looks up every required child by id and wraps the views in one
 * instance whose public fields give direct access to them. The root must be a ScrollView. If a
 * child is absent, binding stops with a NullPointerException that names the first missing id in
 * lookup order, so a layout change that drops or renames an id fails at the first bind call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

/**
 * Holds only view references and no other state, so an instance is tied to the single view tree it
 * was bound from.
 */
public final class ExchangeRosterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnExchange;

  @NonNull
  public final CheckBox cbPersonNotified;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvExchangeWith;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final TextView tvCommentBeforeExchange;

  @NonNull
  public final TextView tvCommentForPlanner;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTimeSlot;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimeslot;

  /**
   * Takes fifteen views but keeps thirteen. separator and tvTitleExchangeWithShift get no field,
   * so callers cannot reach them through this binding, yet bind still requires both to exist.
   */
  private ExchangeRosterBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnExchange, @NonNull CheckBox cbPersonNotified,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvExchangeWith,
      @NonNull RecyclerView rvTasks, @NonNull ImageView separator,
      @NonNull TextView tvCommentBeforeExchange, @NonNull TextView tvCommentForPlanner,
      @NonNull TextView tvDate, @NonNull TextView tvDateTimeSlot, @NonNull TextView tvStatus,
      @NonNull TextView tvTimeslot, @NonNull TextView tvTitleExchangeWithShift) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnExchange = btnExchange;
    this.cbPersonNotified = cbPersonNotified;
    this.progressBar = progressBar;
    this.rvExchangeWith = rvExchangeWith;
    this.rvTasks = rvTasks;
    this.tvCommentBeforeExchange = tvCommentBeforeExchange;
    this.tvCommentForPlanner = tvCommentForPlanner;
    this.tvDate = tvDate;
    this.tvDateTimeSlot = tvDateTimeSlot;
    this.tvStatus = tvStatus;
    this.tvTimeslot = tvTimeslot;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeRosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false, so parent, when given, only supplies layout
    // parameters for the root. Attaching happens separately below, which lets the same root be
    // bound whether or not it was attached.
    View root = inflater.inflate(R.layout.fragment_exchange_roster, parent, false);
    if (attachToParent) {
      // parent is dereferenced directly here, so attachToParent must be false whenever parent is
      // null, or this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeRosterBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error thrown below.
    int id;
    // A failed lookup jumps out of this labeled block, past the return, to the error path. id is
    // set before each lookup, so after a jump it still holds the id of the view that was missing.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnExchange;
      Button btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.cbPersonNotified;
      CheckBox cbPersonNotified = ViewBindings.findChildViewById(rootView, id);
      if (cbPersonNotified == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_exchange_with;
      RecyclerView rvExchangeWith = ViewBindings.findChildViewById(rootView, id);
      if (rvExchangeWith == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      // separator must be present for binding to succeed, even though the result keeps no
      // reference to it.
      id = R.id.separator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvCommentBeforeExchange;
      TextView tvCommentBeforeExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentBeforeExchange == null) {
        break missingId;
      }

      id = R.id.tvCommentForPlanner;
      TextView tvCommentForPlanner = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentForPlanner == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTimeSlot;
      TextView tvDateTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTimeSlot == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTimeslot;
      TextView tvTimeslot = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeslot == null) {
        break missingId;
      }

      id = R.id.tvTitleExchangeWithShift;
      TextView tvTitleExchangeWithShift = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExchangeWithShift == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView. Any other root type fails here with a
      // ClassCastException, and only after every child was found.
      return new ExchangeRosterBinding((ScrollView) rootView, btnCancel, btnExchange,
          cbPersonNotified, progressBar, rvExchangeWith, rvTasks, separator,
          tvCommentBeforeExchange, tvCommentForPlanner, tvDate, tvDateTimeSlot, tvStatus,
          tvTimeslot, tvTitleExchangeWithShift);
    }
    // Example: if btnExchange is absent, the block exits with id still equal to R.id.btnExchange.
    // getResourceName turns it into the full package:id/btnExchange form, which is appended to the
    // message. Only the first missing id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
