/*
 * Gives typed access to the trade-shift request screen, whose root is a NestedScrollView. inflate
 * builds R.layout.fragment_trade_shift_user_request and passes the root to bind, which resolves
 * sixteen required children in a fixed order. It returns a binding only when every one of them is
 * found. Fifteen become public fields: the delete icon, the task list, the roster-status
 * StatusButton, and text views for comments, dates, shift endpoints and their titles. The
 * ConstraintLayout registered_email is required but not exposed.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.custom.StatusButton;

public final class TradeShiftUserRequestBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot and the cast in bind both depend on the layout's
   * top element being that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivDeleteRequest;

  @NonNull
  public final RecyclerView rvTasksBeforeEdit;

  @NonNull
  public final TextView tvCommentBeforeEdit;

  @NonNull
  public final TextView tvCommentForPlanner;

  @NonNull
  public final TextView tvCommentItems;

  @NonNull
  public final TextView tvEndDateBeforeEdit;

  @NonNull
  public final StatusButton tvRosterStatus;

  @NonNull
  public final TextView tvShiftFrom;

  @NonNull
  public final TextView tvShiftTo;

  @NonNull
  public final TextView tvStartDateBeforeEdit;

  @NonNull
  public final TextView tvTitleCommentBeforeEdit;

  @NonNull
  public final TextView tvTitleCommentForPlanner;

  @NonNull
  public final TextView tvTitleShiftFrom;

  @NonNull
  public final TextView tvTitleShiftTo;

  @NonNull
  public final View viewSeparator;

  /**
   * registeredEmail is accepted here but has no field. Its only effect is that bind fails when the
   * layout lacks that id.
   */
  private TradeShiftUserRequestBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivDeleteRequest, @NonNull ConstraintLayout registeredEmail,
      @NonNull RecyclerView rvTasksBeforeEdit, @NonNull TextView tvCommentBeforeEdit,
      @NonNull TextView tvCommentForPlanner, @NonNull TextView tvCommentItems,
      @NonNull TextView tvEndDateBeforeEdit, @NonNull StatusButton tvRosterStatus,
      @NonNull TextView tvShiftFrom, @NonNull TextView tvShiftTo,
      @NonNull TextView tvStartDateBeforeEdit, @NonNull TextView tvTitleCommentBeforeEdit,
      @NonNull TextView tvTitleCommentForPlanner, @NonNull TextView tvTitleShiftFrom,
      @NonNull TextView tvTitleShiftTo, @NonNull View viewSeparator) {
    // Every field is final and set once here, so a binding cannot later point at a different view
    // tree. A new tree needs a new bind call.
    this.rootView = rootView;
    this.ivDeleteRequest = ivDeleteRequest;
    this.rvTasksBeforeEdit = rvTasksBeforeEdit;
    this.tvCommentBeforeEdit = tvCommentBeforeEdit;
    this.tvCommentForPlanner = tvCommentForPlanner;
    this.tvCommentItems = tvCommentItems;
    this.tvEndDateBeforeEdit = tvEndDateBeforeEdit;
    this.tvRosterStatus = tvRosterStatus;
    this.tvShiftFrom = tvShiftFrom;
    this.tvShiftTo = tvShiftTo;
    this.tvStartDateBeforeEdit = tvStartDateBeforeEdit;
    this.tvTitleCommentBeforeEdit = tvTitleCommentBeforeEdit;
    this.tvTitleCommentForPlanner = tvTitleCommentForPlanner;
    this.tvTitleShiftFrom = tvTitleShiftFrom;
    this.tvTitleShiftTo = tvTitleShiftTo;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeShiftUserRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching waits for the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trade_shift_user_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeShiftUserRequestBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // This is the first lookup. Each check breaks out on null, so once one fails, no later
      // lookup runs.
      id = R.id.ivDeleteRequest;
      ImageView ivDeleteRequest = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteRequest == null) {
        break missingId;
      }

      // Lookup order decides which id the error reports. If both registered_email and tvShiftTo
      // were absent, the message would name registered_email, because its break comes first.
      id = R.id.registered_email;
      ConstraintLayout registeredEmail = ViewBindings.findChildViewById(rootView, id);
      if (registeredEmail == null) {
        break missingId;
      }

      id = R.id.rvTasksBeforeEdit;
      RecyclerView rvTasksBeforeEdit = ViewBindings.findChildViewById(rootView, id);
      if (rvTasksBeforeEdit == null) {
        break missingId;
      }

      id = R.id.tvCommentBeforeEdit;
      TextView tvCommentBeforeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentBeforeEdit == null) {
        break missingId;
      }

      id = R.id.tvCommentForPlanner;
      TextView tvCommentForPlanner = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentForPlanner == null) {
        break missingId;
      }

      id = R.id.tvCommentItems;
      TextView tvCommentItems = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentItems == null) {
        break missingId;
      }

      id = R.id.tvEndDateBeforeEdit;
      TextView tvEndDateBeforeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateBeforeEdit == null) {
        break missingId;
      }

      id = R.id.tvRosterStatus;
      // The generic lookup is cast to StatusButton at this assignment. If the layout uses a
      // different view class under this id, it throws ClassCastException rather than the
      // missing-view exception.
      StatusButton tvRosterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRosterStatus == null) {
        break missingId;
      }

      id = R.id.tvShiftFrom;
      TextView tvShiftFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftFrom == null) {
        break missingId;
      }

      id = R.id.tvShiftTo;
      TextView tvShiftTo = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftTo == null) {
        break missingId;
      }

      id = R.id.tvStartDateBeforeEdit;
      TextView tvStartDateBeforeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateBeforeEdit == null) {
        break missingId;
      }

      id = R.id.tvTitleCommentBeforeEdit;
      TextView tvTitleCommentBeforeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCommentBeforeEdit == null) {
        break missingId;
      }

      id = R.id.tvTitleCommentForPlanner;
      TextView tvTitleCommentForPlanner = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCommentForPlanner == null) {
        break missingId;
      }

      id = R.id.tvTitleShiftFrom;
      TextView tvTitleShiftFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShiftFrom == null) {
        break missingId;
      }

      id = R.id.tvTitleShiftTo;
      TextView tvTitleShiftTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShiftTo == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // viewSeparator is read as a plain View, so its layout element may be any view class.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Argument order mirrors the constructor, and most arguments are TextViews. Transposing two
      // of them, say tvShiftFrom and tvShiftTo, still compiles but binds the wrong fields.
      return new TradeShiftUserRequestBinding((NestedScrollView) rootView, ivDeleteRequest,
          registeredEmail, rvTasksBeforeEdit, tvCommentBeforeEdit, tvCommentForPlanner,
          tvCommentItems, tvEndDateBeforeEdit, tvRosterStatus, tvShiftFrom, tvShiftTo,
          tvStartDateBeforeEdit, tvTitleCommentBeforeEdit, tvTitleCommentForPlanner,
          tvTitleShiftFrom, tvTitleShiftTo, viewSeparator);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
