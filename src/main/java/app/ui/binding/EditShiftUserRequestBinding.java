/*
 * Binds the fragment_edit_shift_user_request layout, rooted in a NestedScrollView, to typed fields
 * that pair each shift detail before and after an edit. These cover start and end dates, time,
 * status, comment, comment items and task lists. The layout also has planner and approval
 * comments, a delete icon, a StatusButton and two separators. inflate creates the tree and passes
 * it to bind. bind checks twenty-eight ids in order and throws an exception naming the first one
 * missing. Two dividers, ivDivider and registered_email must be present for binding to succeed,
 * but they are not exposed as fields.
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

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.custom.StatusButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditShiftUserRequestBinding implements ViewBinding {
  /**
   * Private root, which getRoot returns typed as a NestedScrollView, so callers can scroll it
   * without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Filled from the id ivDeleteRequest; most fields here drop the iv, tv or rv prefix of their
   * layout id.
   */
  @NonNull
  public final ImageView deleteRequest;

  @NonNull
  public final TextView approvedComment;

  @NonNull
  public final TextView commentAfterEdit;

  @NonNull
  public final TextView commentBeforeEdit;

  @NonNull
  public final TextView commentForPlanner;

  @NonNull
  public final TextView commentItemsAfterEdit;

  @NonNull
  public final TextView commentItemsBeforeEdit;

  @NonNull
  public final TextView endDateAfterEdit;

  @NonNull
  public final TextView endDateBeforeEdit;

  /**
   * Typed as StatusButton even though its layout id is tvRosterStatus. If the view under that id
   * is not a StatusButton, the assignment in bind throws ClassCastException instead of reaching
   * the missing-id path.
   */
  @NonNull
  public final StatusButton rosterStatus;

  @NonNull
  public final TextView startDateAfterEdit;

  @NonNull
  public final TextView startDateBeforeEdit;

  @NonNull
  public final TextView statusAfterEdit;

  @NonNull
  public final TextView statusBeforeEdit;

  /**
   * Before-edit and after-edit tasks are shown in two separate RecyclerViews, each bound from its
   * own id.
   */
  @NonNull
  public final RecyclerView tasksAfterEdit;

  @NonNull
  public final RecyclerView tasksBeforeEdit;

  @NonNull
  public final TextView timeAfterEdit;

  @NonNull
  public final TextView timeBeforeEdit;

  /**
   * The title fields hold the header labels paired with the comment values above, bound from ids
   * with a tvTitle prefix.
   */
  @NonNull
  public final TextView titleApprovedComment;

  @NonNull
  public final TextView titleCommentAfterEdit;

  @NonNull
  public final TextView titleCommentBeforeEdit;

  @NonNull
  public final TextView titleCommentForPlanner;

  /**
   * separator and separatorAfterEdit come from the ids viewSeparator and
   * view_separator_after_edit. The layout mixes camel case and snake case for these ids.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separatorAfterEdit;

  /**
   * Parameters arrive in bind's lookup order rather than the field order; for example,
   * tasksAfterEdit is the sixth argument but is declared as a later field. bind passes all
   * twenty-eight views by position, so the two lists must change together.
   */
  private EditShiftUserRequestBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView dividerLeft, @NonNull ImageView dividerRight,
      @NonNull ImageView deleteRequest, @NonNull ImageView divider,
      @NonNull ConstraintLayout registeredEmail, @NonNull RecyclerView tasksAfterEdit,
      @NonNull RecyclerView tasksBeforeEdit, @NonNull TextView approvedComment,
      @NonNull TextView commentAfterEdit, @NonNull TextView commentBeforeEdit,
      @NonNull TextView commentForPlanner, @NonNull TextView commentItemsAfterEdit,
      @NonNull TextView commentItemsBeforeEdit, @NonNull TextView endDateAfterEdit,
      @NonNull TextView endDateBeforeEdit, @NonNull StatusButton rosterStatus,
      @NonNull TextView startDateAfterEdit, @NonNull TextView startDateBeforeEdit,
      @NonNull TextView statusAfterEdit, @NonNull TextView statusBeforeEdit,
      @NonNull TextView timeAfterEdit, @NonNull TextView timeBeforeEdit,
      @NonNull TextView titleApprovedComment, @NonNull TextView titleCommentAfterEdit,
      @NonNull TextView titleCommentBeforeEdit, @NonNull TextView titleCommentForPlanner,
      @NonNull View separator, @NonNull View separatorAfterEdit) {
    this.rootView = rootView;
    this.deleteRequest = deleteRequest;
    this.approvedComment = approvedComment;
    this.commentAfterEdit = commentAfterEdit;
    this.commentBeforeEdit = commentBeforeEdit;
    this.commentForPlanner = commentForPlanner;
    this.commentItemsAfterEdit = commentItemsAfterEdit;
    this.commentItemsBeforeEdit = commentItemsBeforeEdit;
    this.endDateAfterEdit = endDateAfterEdit;
    this.endDateBeforeEdit = endDateBeforeEdit;
    this.rosterStatus = rosterStatus;
    this.startDateAfterEdit = startDateAfterEdit;
    this.startDateBeforeEdit = startDateBeforeEdit;
    this.statusAfterEdit = statusAfterEdit;
    this.statusBeforeEdit = statusBeforeEdit;
    this.tasksAfterEdit = tasksAfterEdit;
    this.tasksBeforeEdit = tasksBeforeEdit;
    this.timeAfterEdit = timeAfterEdit;
    this.timeBeforeEdit = timeBeforeEdit;
    this.titleApprovedComment = titleApprovedComment;
    this.titleCommentAfterEdit = titleCommentAfterEdit;
    this.titleCommentBeforeEdit = titleCommentBeforeEdit;
    this.titleCommentForPlanner = titleCommentForPlanner;
    this.separator = separator;
    this.separatorAfterEdit = separatorAfterEdit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditShiftUserRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because attachToRoot is false, so the inflated
    // root is returned. Attaching is done below when asked for.
    View root = inflater.inflate(R.layout.fragment_edit_shift_user_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditShiftUserRequestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below stores its id before searching, so a break leaves the shared error path
    // with exactly the id that failed. For example, it reports tvTimeAfterEdit when every earlier
    // view was found.
    missingId: {
      // The dividers are required here too: a layout without them fails to bind even though no
      // field exposes them.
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
      ImageView deleteRequest = ViewBindings.findChildViewById(rootView, id);
      if (deleteRequest == null) {
        break missingId;
      }

      id = R.id.ivDivider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Looked up as a ConstraintLayout. A view of another type under registered_email makes this
      // assignment throw ClassCastException rather than break to the error path.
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

      id = R.id.tvRosterStatus;
      StatusButton tvRosterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRosterStatus == null) {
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

      id = R.id.tvStatusBeforeEdit;
      TextView tvStatusBeforeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBeforeEdit == null) {
        break missingId;
      }

      id = R.id.tvTimeAfterEdit;
      TextView tvTimeAfterEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAfterEdit == null) {
        break missingId;
      }

      id = R.id.tvTimeBeforeEdit;
      TextView tvTimeBeforeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBeforeEdit == null) {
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

      // Argument order mirrors the constructor's parameter list, not the field order. Swapping two
      // TextView arguments would compile but wire the wrong views, for example putting
      // tvStartDateAfterEdit into startDateBeforeEdit.
      return new EditShiftUserRequestBinding((NestedScrollView) rootView, dividerLeft, dividerRight,
          deleteRequest, divider, registeredEmail, rvTasksAfterEdit, rvTasksBeforeEdit,
          tvApprovedComment, tvCommentAfterEdit, tvCommentBeforeEdit, tvCommentForPlanner,
          tvCommentItemsAfterEdit, tvCommentItemsBeforeEdit, tvEndDateAfterEdit,
          tvEndDateBeforeEdit, tvRosterStatus, tvStartDateAfterEdit, tvStartDateBeforeEdit,
          tvStatusAfterEdit, tvStatusBeforeEdit, tvTimeAfterEdit, tvTimeBeforeEdit,
          tvTitleApprovedComment, tvTitleCommentAfterEdit, tvTitleCommentBeforeEdit,
          tvTitleCommentForPlanner, viewSeparator, viewSeparatorAfterEdit);
    }
    // Resolves the failing id to its resource name for the message. For example, the message ends
    // in id/tvRosterStatus when the status button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
