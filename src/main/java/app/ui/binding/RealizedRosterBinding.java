/*
 * Binds a ConstraintLayout row that must hold seven identified children, found by bind in a fixed
 * order until the first one is missing. Five of them, plus the root, are kept as public fields,
 * while the day container and the separator image only have to be present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class RealizedRosterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button statusButton;

  public final RecyclerView realizedRostersList;

  public final View statusIndicator;

  public final TextView requestDate;

  public final TextView requestDay;

  /**
   * Receives every found view, including currentDayContainer, viewSeparator and mainContainer, but
   * stores only the root and the five public views.
   */
  private RealizedRosterBinding(ConstraintLayout rootView,
      Button statusButton, LinearLayoutCompat currentDayContainer,
      RecyclerView realizedRostersList, View statusIndicator,
      TextView requestDate, TextView requestDay, ImageView viewSeparator,
      ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.statusButton = statusButton;
    this.realizedRostersList = realizedRostersList;
    this.statusIndicator = statusIndicator;
    this.requestDate = requestDate;
    this.requestDay = requestDay;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RealizedRosterBinding bind(View rootView) {
    int id;
    // Checks run top to bottom, so when several IDs are absent the exception reports the first in
    // this order, with btnStatus ahead of the rest.
    missingId: {
      id = R.id.btnStatus;
      Button statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.llCurrentDay;
      LinearLayoutCompat currentDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentDayContainer == null) {
        break missingId;
      }

      id = R.id.rvRealizedRosters;
      RecyclerView realizedRostersList = ViewBindings.findChildViewById(rootView, id);
      if (realizedRostersList == null) {
        break missingId;
      }

      id = R.id.statusIndicator;
      // Looked up as a plain View, so a view of any type with this ID satisfies the check.
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.tvRequestDate;
      TextView requestDate = ViewBindings.findChildViewById(rootView, id);
      if (requestDate == null) {
        break missingId;
      }

      id = R.id.tvRequestDay;
      TextView requestDay = ViewBindings.findChildViewById(rootView, id);
      if (requestDay == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      ImageView viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // mainContainer is the root itself under a second name, not a separate lookup, so it cannot
      // fail here except by the cast throwing ClassCastException.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      return new RealizedRosterBinding((ConstraintLayout) rootView, statusButton,
          currentDayContainer, realizedRostersList, statusIndicator, requestDate, requestDay,
          viewSeparator, mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
