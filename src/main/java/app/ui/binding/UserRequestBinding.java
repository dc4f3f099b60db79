/*
 * Gives typed access to the user request screen, built from R.layout.fragment_user_request under a
 * NestedScrollView root. inflate creates the tree and hands it to bind, which resolves seventeen
 * required children in a fixed order. Every child is kept as a public field: the delete icon, the
 * task details list, the roster-status StatusButton, and text views for comments, dates, status,
 * time and their titles. Any absent child stops binding with a NullPointerException naming its
 * resource id, so callers never receive a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.custom.StatusButton;

public final class UserRequestBinding implements ViewBinding {
  /**
   * The root is typed NestedScrollView, so getRoot returns it without a cast. The cast in bind
   * requires the layout's top element to be that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivDeleteRequest;

  @NonNull
  public final RecyclerView rvTaskDetails;

  @NonNull
  public final TextView tvApprovedComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentForPlanner;

  @NonNull
  public final TextView tvCommentItems;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvRequestSubtitle;

  @NonNull
  public final StatusButton tvRosterStatus;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStatusItem;

  @NonNull
  public final TextView tvTimeItem;

  @NonNull
  public final TextView tvTitleApprovedComment;

  @NonNull
  public final TextView tvTitleComment;

  @NonNull
  public final TextView tvTitleCommentForPlanner;

  @NonNull
  public final TextView tvTitleTimeItem;

  @NonNull
  public final View viewSeparator;

  /**
   * Every argument here is stored, so each view that bind requires is reachable through a field.
   */
  private UserRequestBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivDeleteRequest,
      @NonNull RecyclerView rvTaskDetails, @NonNull TextView tvApprovedComment,
      @NonNull TextView tvComment, @NonNull TextView tvCommentForPlanner,
      @NonNull TextView tvCommentItems, @NonNull TextView tvEndDate,
      @NonNull TextView tvRequestSubtitle, @NonNull StatusButton tvRosterStatus,
      @NonNull TextView tvStartDate, @NonNull TextView tvStatusItem, @NonNull TextView tvTimeItem,
      @NonNull TextView tvTitleApprovedComment, @NonNull TextView tvTitleComment,
      @NonNull TextView tvTitleCommentForPlanner, @NonNull TextView tvTitleTimeItem,
      @NonNull View viewSeparator) {
    // All fields are final and set once, so one binding always refers to the tree passed to bind.
    // Binding a different tree needs a new instance.
    this.rootView = rootView;
    this.ivDeleteRequest = ivDeleteRequest;
    this.rvTaskDetails = rvTaskDetails;
    this.tvApprovedComment = tvApprovedComment;
    this.tvComment = tvComment;
    this.tvCommentForPlanner = tvCommentForPlanner;
    this.tvCommentItems = tvCommentItems;
    this.tvEndDate = tvEndDate;
    this.tvRequestSubtitle = tvRequestSubtitle;
    this.tvRosterStatus = tvRosterStatus;
    this.tvStartDate = tvStartDate;
    this.tvStatusItem = tvStatusItem;
    this.tvTimeItem = tvTimeItem;
    this.tvTitleApprovedComment = tvTitleApprovedComment;
    this.tvTitleComment = tvTitleComment;
    this.tvTitleCommentForPlanner = tvTitleCommentForPlanner;
    this.tvTitleTimeItem = tvTitleTimeItem;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation, while attaching is deferred to the check
    // below. If attachToParent is true and parent is null, the call throws at addView.
    View root = inflater.inflate(R.layout.fragment_user_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. A layout lacking a required child therefore throws after its
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static UserRequestBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivDeleteRequest;
      ImageView ivDeleteRequest = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteRequest == null) {
        break missingId;
      }

      id = R.id.rvTaskDetails;
      RecyclerView rvTaskDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskDetails == null) {
        break missingId;
      }

      id = R.id.tvApprovedComment;
      TextView tvApprovedComment = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovedComment == null) {
        break missingId;
      }

      // Checks run top to bottom and stop at the first null. With both tvComment and tvEndDate
      // absent, only tvComment is reported.
      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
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

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvRequestSubtitle;
      TextView tvRequestSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestSubtitle == null) {
        break missingId;
      }

      id = R.id.tvRosterStatus;
      // The assignment casts the found view to StatusButton. Another view class under this id
      // fails with ClassCastException instead of the missing-view error.
      StatusButton tvRosterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRosterStatus == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStatusItem;
      TextView tvStatusItem = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusItem == null) {
        break missingId;
      }

      id = R.id.tvTimeItem;
      TextView tvTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeItem == null) {
        break missingId;
      }

      id = R.id.tvTitleApprovedComment;
      TextView tvTitleApprovedComment = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleApprovedComment == null) {
        break missingId;
      }

      id = R.id.tvTitleComment;
      TextView tvTitleComment = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleComment == null) {
        break missingId;
      }

      id = R.id.tvTitleCommentForPlanner;
      TextView tvTitleCommentForPlanner = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCommentForPlanner == null) {
        break missingId;
      }

      id = R.id.tvTitleTimeItem;
      TextView tvTitleTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTimeItem == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // The separator is read as a plain View, so it may be any view class in the layout.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Arguments follow the constructor order, and most share the TextView type. Swapping
      // tvStartDate and tvEndDate would still compile, yet the fields would point at the wrong
      // views.
      return new UserRequestBinding((NestedScrollView) rootView, ivDeleteRequest, rvTaskDetails,
          tvApprovedComment, tvComment, tvCommentForPlanner, tvCommentItems, tvEndDate,
          tvRequestSubtitle, tvRosterStatus, tvStartDate, tvStatusItem, tvTimeItem,
          tvTitleApprovedComment, tvTitleComment, tvTitleCommentForPlanner, tvTitleTimeItem,
          viewSeparator);
    }
    // Only reached through a break, because the block ends with a return. The message then carries
    // the full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
