/*
 * ButterKnife binding for AvailabilityActivity. The constructor finds the month title view and
 * connects a debounced click on the add button to onAddAvailabilityClick. unbind undoes both and
 * then lets the base binding clear its own views.
 */
package com.galtaren.checks.ui.availability;

import android.view.View;
import android.widget.TextView;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.base.RecyclerViewActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AvailabilityActivity_ViewBinding extends RecyclerViewActivity_ViewBinding {
  private AvailabilityActivity target;

  private View viewAddAvailability;

  public AvailabilityActivity_ViewBinding(AvailabilityActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvMonthTitle = Utils.findRequiredViewAsType(source, R.id.tvMonthTitle, "field 'mTvMonthTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAddAvailability, "method 'onAddAvailabilityClick'");
    // Kept so that unbind can remove the click listener.
    viewAddAvailability = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddAvailabilityClick();
      }
    });
  }

  @Override
  public void unbind() {
    AvailabilityActivity target = this.target;
    // A second unbind fails at once, because target was already cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvMonthTitle = null;

    viewAddAvailability.setOnClickListener(null);
    viewAddAvailability = null;

    super.unbind();
  }
}
