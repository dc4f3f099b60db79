/*
 * Binds one availability row. The constructor looks up the row's six views by ID and stores them
 * in the matching AvailabilityHolder fields, throwing when a required ID is missing from the row
 * layout. unbind sets the same six fields back to null.
 */
package com.galtaren.checks.ui.availability;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import com.galtaren.Checks.R;

import butterknife.internal.Utils;

public class AvailabilityAdapter$AvailabilityHolder_ViewBinding implements Unbinder {
  private AvailabilityAdapter.AvailabilityHolder target;

  public AvailabilityAdapter$AvailabilityHolder_ViewBinding(AvailabilityAdapter.AvailabilityHolder target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'date'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'day'", TextView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.tvTimeRange, "field 'times'", TextView.class);
    target.removeUnitButton = Utils.findRequiredViewAsType(source, R.id.ivDeleteItem, "field 'removeUnitButton'", ImageView.class);
    target.llCurrentDay = Utils.findRequiredViewAsType(source, R.id.llCurrentDay, "field 'llCurrentDay'", LinearLayoutCompat.class);
    target.topSeparator = Utils.findRequiredView(source, R.id.viewSeparator, "field 'topSeparator'");
  }

  @Override
  public void unbind() {
    AvailabilityAdapter.AvailabilityHolder target = this.target;
    // unbind may run only once; a second call throws IllegalStateException because target is
    // already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.date = null;
    target.day = null;
    target.times = null;
    target.removeUnitButton = null;
    target.llCurrentDay = null;
    target.topSeparator = null;
  }
}
