/*
 * Builds the view holder for the dialog_fragment_request_work_demand layout: inflate creates that
 * layout and hands it to bind, which finds nine required children and keeps eight of them as
 * public fields next to the ConstraintLayout root. If any child is missing by ID, bind throws
 * NullPointerException naming that ID, so a returned binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class RequestBraveVanBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button cancelButton;

  public final Button requestButton;

  public final EditText commentEdit;

  public final ProgressBar progressBar;

  public final RecyclerView tasksList;

  public final TextView titleCommentForPlanner;

  public final TextView braveVanDate;

  public final TextView braveVanTimeSlot;

  /**
   * imageView is accepted but not stored; it matters only to the presence check in bind.
   */
  private RequestBraveVanBinding(ConstraintLayout rootView,
      Button cancelButton, Button requestButton, EditText commentEdit,
      ImageView imageView, ProgressBar progressBar,
      RecyclerView tasksList, TextView titleCommentForPlanner,
      TextView braveVanDate, TextView braveVanTimeSlot) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.requestButton = requestButton;
    this.commentEdit = commentEdit;
    this.progressBar = progressBar;
    this.tasksList = tasksList;
    this.titleCommentForPlanner = titleCommentForPlanner;
    this.braveVanDate = braveVanDate;
    this.braveVanTimeSlot = braveVanTimeSlot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RequestBraveVanBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the inflater derive layout params
    // from parent without adding the view; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.dialog_fragment_request_work_demand, parent, false);
    if (attachToParent) {
      // Added before bind runs, so a bind failure still leaves the root attached to parent; with
      // attachToParent true, parent must be non-null or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RequestBraveVanBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnRequest;
      Button requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      // Required even though no field keeps it: a layout lacking imageView cannot bind.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      RecyclerView tasksList = ViewBindings.findChildViewById(rootView, id);
      if (tasksList == null) {
        break missingId;
      }

      id = R.id.tvTitleCommentForPlanner;
      TextView titleCommentForPlanner = ViewBindings.findChildViewById(rootView, id);
      if (titleCommentForPlanner == null) {
        break missingId;
      }

      id = R.id.tvBraveVanDate;
      TextView braveVanDate = ViewBindings.findChildViewById(rootView, id);
      if (braveVanDate == null) {
        break missingId;
      }

      id = R.id.tvBraveVanTimeSlot;
      TextView braveVanTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (braveVanTimeSlot == null) {
        break missingId;
      }

      return new RequestBraveVanBinding((ConstraintLayout) rootView, cancelButton, requestButton,
          commentEdit, imageView, progressBar, tasksList, titleCommentForPlanner, braveVanDate,
          braveVanTimeSlot);
    }
    // id still holds the ID whose lookup returned null, because each check assigns id just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
