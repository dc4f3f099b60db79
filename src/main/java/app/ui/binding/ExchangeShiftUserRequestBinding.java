/*
 * Binds the exchange-shift user-request layout. inflate creates the view tree and passes its root
 * to bind. bind resolves thirty-two required children by id in a fixed order and builds one
 * instance that exposes twenty-eight of them as public fields, next to the NestedScrollView root.
 * The first absent id aborts binding with a NullPointerException carrying its resource name.
 * Because every lookup is mandatory, the layout must keep all of these ids, including the ones no
 * field exposes.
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

/**
 * Holds only view references taken from one inflated tree. Fields are final and set once by the
 * private constructor, and bind is the only place that calls it.
 */
public final class ExchangeShiftUserRequestBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivDeleteRequest;

  @NonNull
  public final RecyclerView rvTasksAfterEdit;

  @NonNull
  public final RecyclerView rvTasksBeforeEdit;

  @NonNull
  public final TextView tvApprovedComment;

  @NonNull
  public final TextView tvCommentAfterEdit;

  @NonNull
  public final TextView tvCommentBeforeEdit;

  @NonNull
  public final TextView tvCommentForPlanner;

  @NonNull
  public final TextView tvCommentItemsAfterEdit;

  @NonNull
  public final TextView tvCommentItemsBeforeEdit;

  @NonNull
  public final TextView tvDiscussed;

  @NonNull
  public final TextView tvEndDateAfterEdit;

  @NonNull
  public final TextView tvEndDateBeforeEdit;

  @NonNull
  public final TextView tvExchangeWith;

  /**
   * Typed as StatusButton rather than TextView. bind assigns the looked-up view to this type, so
   * the view under this id must be a StatusButton, or the assignment throws ClassCastException.
   */
  @NonNull
  public final StatusButton tvRosterStatus;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvStartDateAfterEdit;

  @NonNull
  public final TextView tvStartDateBeforeEdit;

  @NonNull
  public final TextView tvStatusAfterEdit;

  @NonNull
  public final TextView tvTimeAfterEdit;

  @NonNull
  public final TextView tvTitleApprovedComment;

  @NonNull
  public final TextView tvTitleCommentAfterEdit;

  @NonNull
  public final TextView tvTitleCommentBeforeEdit;

  @NonNull
  public final TextView tvTitleCommentForPlanner;

  @NonNull
  public final TextView tvTitleDiscussed;

  @NonNull
  public final TextView tvTitleExchangeWith;

  @NonNull
  public final TextView tvTitleSender;

  /**
   * Declared as plain View, so any view type under this id satisfies bind. Only its presence is
   * checked. The same applies to viewSeparatorAfterEdit below.
   */
  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewSeparatorAfterEdit;

  /**
   * Receives thirty-three views and stores twenty-nine. dividerLeft, dividerRight, ivDivider and
   * registeredEmail are required by bind but get no field. Parameter order must match the argument
   * list in bind exactly: many neighbouring parameters share the TextView type, so a swap would
   * still compile and silently wire the wrong view to a field.
   */
  private ExchangeShiftUserRequestBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView dividerLeft, @NonNull ImageView dividerRight, @NonNull ImageView ivDeleteRequest,
      @NonNull ImageView ivDivider, @NonNull ConstraintLayout registeredEmail,
      @NonNull RecyclerView rvTasksAfterEdit, @NonNull RecyclerView rvTasksBeforeEdit,
      @NonNull TextView tvApprovedComment, @NonNull TextView tvCommentAfterEdit,
      @NonNull TextView tvCommentBeforeEdit, @NonNull TextView tvCommentForPlanner,
      @NonNull TextView tvCommentItemsAfterEdit, @NonNull TextView tvCommentItemsBeforeEdit,
      @NonNull TextView tvDiscussed, @NonNull TextView tvEndDateAfterEdit,
      @NonNull TextView tvEndDateBeforeEdit, @NonNull TextView tvExchangeWith,
      @NonNull StatusButton tvRosterStatus, @NonNull TextView tvSender,
      @NonNull TextView tvStartDateAfterEdit, @NonNull TextView tvStartDateBeforeEdit,
      @NonNull TextView tvStatusAfterEdit, @NonNull TextView tvTimeAfterEdit,
      @NonNull TextView tvTitleApprovedComment, @NonNull TextView tvTitleCommentAfterEdit,
      @NonNull TextView tvTitleCommentBeforeEdit, @NonNull TextView tvTitleCommentForPlanner,
      @NonNull TextView tvTitleDiscussed, @NonNull TextView tvTitleExchangeWith,
      @NonNull TextView tvTitleSender, @NonNull View viewSeparator,
      @NonNull View viewSeparatorAfterEdit) {
    this.rootView = rootView;
    this.ivDeleteRequest = ivDeleteRequest;
    this.rvTasksAfterEdit = rvTasksAfterEdit;
    this.rvTasksBeforeEdit = rvTasksBeforeEdit;
    this.tvApprovedComment = tvApprovedComment;
    this.tvCommentAfterEdit = tvCommentAfterEdit;
    this.tvCommentBeforeEdit = tvCommentBeforeEdit;
    this.tvCommentForPlanner = tvCommentForPlanner;
    this.tvCommentItemsAfterEdit = tvCommentItemsAfterEdit;
    this.tvCommentItemsBeforeEdit = tvCommentItemsBeforeEdit;
    this.tvDiscussed = tvDiscussed;
    this.tvEndDateAfterEdit = tvEndDateAfterEdit;
    this.tvEndDateBeforeEdit = tvEndDateBeforeEdit;
    this.tvExchangeWith = tvExchangeWith;
    this.tvRosterStatus = tvRosterStatus;
    this.tvSender = tvSender;
    this.tvStartDateAfterEdit = tvStartDateAfterEdit;
    this.tvStartDateBeforeEdit = tvStartDateBeforeEdit;
    this.tvStatusAfterEdit = tvStatusAfterEdit;
    this.tvTimeAfterEdit = tvTimeAfterEdit;
    this.tvTitleApprovedComment = tvTitleApprovedComment;
    this.tvTitleCommentAfterEdit = tvTitleCommentAfterEdit;
    this.tvTitleCommentBeforeEdit = tvTitleCommentBeforeEdit;
    this.tvTitleCommentForPlanner = tvTitleCommentForPlanner;
    this.tvTitleDiscussed = tvTitleDiscussed;
    this.tvTitleExchangeWith = tvTitleExchangeWith;
    this.tvTitleSender = tvTitleSender;
    this.viewSeparator = viewSeparator;
    this.viewSeparatorAfterEdit = viewSeparatorAfterEdit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same object that was passed to bind, cast to NestedScrollView, so it is the top
    // of the inflated layout.
    return rootView;
  }

  @NonNull
  public static ExchangeShiftUserRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false, so a non-null parent only provides layout
    // parameters. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_exchange_shift_user_request, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws a NullPointerException here, so callers must pass
      // a parent whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeShiftUserRequestBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error thrown below.
    int id;
    // Any failed lookup breaks out of this block to the error path. Each assignment to id comes
    // before its lookup, so after a break id holds the id that was missing.
    missingId: {
      // Lookup order decides which id is reported when several are missing. dividerLeft is checked
      // first and viewSeparatorAfterEdit last.
      id = R.id.dividerLeft;
      ImageView dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.dividerRight;
      ImageView dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      id = R.id.ivDeleteRequest;
      ImageView ivDeleteRequest = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteRequest == null) {
        break missingId;
      }

      id = R.id.ivDivider;
      ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      // registered_email is looked up as a ConstraintLayout. If it is absent, binding aborts even
      // though no field keeps this view.
      id = R.id.registered_email;
      ConstraintLayout registeredEmail = ViewBindings.findChildViewById(rootView, id);
      if (registeredEmail == null) {
        break missingId;
      }

      id = R.id.rvTasksAfterEdit;
      RecyclerView rvTasksAfterEdit = ViewBindings.findChildViewById(rootView, id);
      if (rvTasksAfterEdit == null) {
        break missingId;
      }

      id = R.id.rvTasksBeforeEdit;
      RecyclerView rvTasksBeforeEdit = ViewBindings.findChildViewById(rootView, id);
      if (rvTasksBeforeEdit == null) {
        break missingId;
      }

      id = R.id.tvApprovedComment;
      TextView tvApprovedComment = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovedComment == null) {
        break missingId;
      }

      id = R.id.tvCommentAfterEdit;
      TextView tvCommentAfterEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentAfterEdit == null) {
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

      id = R.id.tvCommentItemsAfterEdit;
      TextView tvCommentItemsAfterEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentItemsAfterEdit == null) {
        break missingId;
      }

      id = R.id.tvCommentItemsBeforeEdit;
      TextView tvCommentItemsBeforeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentItemsBeforeEdit == null) {
        break missingId;
      }

      id = R.id.tvDiscussed;
      TextView tvDiscussed = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscussed == null) {
        break missingId;
      }

      id = R.id.tvEndDateAfterEdit;
      TextView tvEndDateAfterEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateAfterEdit == null) {
        break missingId;
      }

      id = R.id.tvEndDateBeforeEdit;
      TextView tvEndDateBeforeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateBeforeEdit == null) {
        break missingId;
      }

      id = R.id.tvExchangeWith;
      TextView tvExchangeWith = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeWith == null) {
        break missingId;
      }

      id = R.id.tvRosterStatus;
      // The generic lookup result is cast to StatusButton on assignment, so a view of another
      // class under this id throws ClassCastException instead of reaching the null check.
      StatusButton tvRosterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRosterStatus == null) {
        break missingId;
      }

      id = R.id.tvSender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tvStartDateAfterEdit;
      TextView tvStartDateAfterEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateAfterEdit == null) {
        break missingId;
      }

      id = R.id.tvStartDateBeforeEdit;
      TextView tvStartDateBeforeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateBeforeEdit == null) {
        break missingId;
      }

      id = R.id.tvStatusAfterEdit;
      TextView tvStatusAfterEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusAfterEdit == null) {
        break missingId;
      }

      id = R.id.tvTimeAfterEdit;
      TextView tvTimeAfterEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAfterEdit == null) {
        break missingId;
      }

      id = R.id.tvTitleApprovedComment;
      TextView tvTitleApprovedComment = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleApprovedComment == null) {
        break missingId;
      }

      id = R.id.tvTitleCommentAfterEdit;
      TextView tvTitleCommentAfterEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCommentAfterEdit == null) {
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

      id = R.id.tvTitleDiscussed;
      TextView tvTitleDiscussed = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDiscussed == null) {
        break missingId;
      }

      id = R.id.tvTitleExchangeWith;
      TextView tvTitleExchangeWith = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExchangeWith == null) {
        break missingId;
      }

      id = R.id.tvTitleSender;
      TextView tvTitleSender = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSender == null) {
        break missingId;
      }

      // Only presence matters for this plain View lookup, unlike the typed lookups above, which
      // also fail on a different view class.
      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.view_separator_after_edit;
      View viewSeparatorAfterEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorAfterEdit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView. Arguments must follow the
      // constructor's parameter order one for one, including the four views that are passed in but
      // not stored.
      return new ExchangeShiftUserRequestBinding((NestedScrollView) rootView, dividerLeft,
          dividerRight, ivDeleteRequest, ivDivider, registeredEmail, rvTasksAfterEdit,
          rvTasksBeforeEdit, tvApprovedComment, tvCommentAfterEdit, tvCommentBeforeEdit,
          tvCommentForPlanner, tvCommentItemsAfterEdit, tvCommentItemsBeforeEdit, tvDiscussed,
          tvEndDateAfterEdit, tvEndDateBeforeEdit, tvExchangeWith, tvRosterStatus, tvSender,
          tvStartDateAfterEdit, tvStartDateBeforeEdit, tvStatusAfterEdit, tvTimeAfterEdit,
          tvTitleApprovedComment, tvTitleCommentAfterEdit, tvTitleCommentBeforeEdit,
          tvTitleCommentForPlanner, tvTitleDiscussed, tvTitleExchangeWith, tvTitleSender,
          viewSeparator, viewSeparatorAfterEdit);
    }
    // Example: if tvSender and tvTitleSender are both absent, the block exits at tvSender. id
    // holds R.id.tvSender, and the message ends with its package:id/tvSender name. tvTitleSender
    // is never looked up, so fixing one missing id can reveal the next on a later run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
