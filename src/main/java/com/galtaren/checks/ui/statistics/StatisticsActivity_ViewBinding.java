/*
 * Binds StatisticsActivity's view fields and month-button clicks to views found under a source
 * view, and undoes this in unbind. The constructor looks up each required view by id through
 * Butter Knife's Utils, which fails when a view is missing or has the wrong type. It keeps the two
 * buttons so unbind can remove their listeners. unbind nulls the target's fields, detaches the
 * listeners and then lets the base binding clear its own fields.
 */
package com.galtaren.checks.ui.statistics;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.base.BaseActivity_ViewBinding;

public class StatisticsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StatisticsActivity target;

  /**
   * Held only so unbind can remove the click listener from this button.
   */
  private View viewNextMonth;

  private View viewPreviousMonth;

  public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPlannedHoursValue = Utils.findRequiredViewAsType(source, R.id.tvPlannedHours, "field 'mPlannedHoursValue'", TextView.class);
    target.mContractHoursValue = Utils.findRequiredViewAsType(source, R.id.tvContractHours, "field 'mContractHoursValue'", TextView.class);
    target.mOvertimeValue = Utils.findRequiredViewAsType(source, R.id.tvOvertimeValue, "field 'mOvertimeValue'", TextView.class);
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", ProgressBar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvMonthTitle = Utils.findRequiredViewAsType(source, R.id.tvMonthTitle, "field 'mTvMonthTitle'", TextView.class);
    target.mRvStatistics = Utils.findRequiredViewAsType(source, R.id.rvStatistics, "field 'mRvStatistics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnNextMonth, "method 'onNextMonthClick'");
    viewNextMonth = view;
    // The debouncing listener drops a click that comes too soon after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextMonthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPreviousMonth, "method 'onPrevMonthClick'");
    viewPreviousMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevMonthClick();
      }
    });
  }

  @Override
  public void unbind() {
    StatisticsActivity target = this.target;
    // target is nulled below, so a second unbind fails here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlannedHoursValue = null;
    target.mContractHoursValue = null;
    target.mOvertimeValue = null;
    target.mProgressIndicator = null;
    target.mProgressBar = null;
    target.mTvMonthTitle = null;
    target.mRvStatistics = null;

    // The anonymous listeners capture the activity, so removing them stops these buttons from
    // holding it.
    viewNextMonth.setOnClickListener(null);
    viewNextMonth = null;
    viewPreviousMonth.setOnClickListener(null);
    viewPreviousMonth = null;

    super.unbind();
  }
}
