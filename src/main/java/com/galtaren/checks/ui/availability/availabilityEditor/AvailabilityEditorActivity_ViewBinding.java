/*
 * Connects AvailabilityEditorActivity to its layout. The constructor looks up each annotated view
 * by id, casts it, and stores it in the activity's fields. It also attaches listeners that forward
 * the repeat switch and the submit, cancel and back buttons to the activity's handler methods. The
 * four views that get listeners are kept here so unbind can detach them. unbind nulls every field,
 * removes the listeners, and must run only once.
 */
package com.galtaren.checks.ui.availability.availabilityEditor;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.base.BaseActivity_ViewBinding;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class AvailabilityEditorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AvailabilityEditorActivity target;

  /**
   * Views that carry a listener are kept in these fields only so that unbind can remove those
   * listeners again.
   */
  private View viewCbRepeat;

  private View viewBtnSubmit;

  private View viewBtnCancel;

  private View viewActionLeft;

  public AvailabilityEditorActivity_ViewBinding(final AvailabilityEditorActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type. The quoted
    // description names the field in that error.
    target.spStartTime = Utils.findRequiredViewAsType(source, R.id.spStartTime, "field 'spStartTime'", Spinner.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.btnEndDate, "field 'tvEndDate'", TextView.class);
    target.spEndTime = Utils.findRequiredViewAsType(source, R.id.spEndTime, "field 'spEndTime'", Spinner.class);
    target.mTvHeaderStartDate = Utils.findRequiredViewAsType(source, R.id.tv_from_date, "field 'mTvHeaderStartDate'", TextView.class);
    target.mTvHeaderEndDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'mTvHeaderEndDate'", TextView.class);
    // A single lookup serves both the field and the listener, so its description names both the
    // field and onRepeatOptionChanged.
    view = Utils.findRequiredView(source, R.id.cb_repeat, "field 'mCbRepeatAvailability' and method 'onRepeatOptionChanged'");
    target.mCbRepeatAvailability = Utils.castView(view, R.id.cb_repeat, "field 'mCbRepeatAvailability'", SwitchCompat.class);
    viewCbRepeat = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRepeatOptionChanged(isChecked);
      }
    });
    target.mSpRepeatPeriod = Utils.findRequiredViewAsType(source, R.id.sp_repeat_period, "field 'mSpRepeatPeriod'", Spinner.class);
    target.mScPeriod = Utils.findRequiredViewAsType(source, R.id.scPeriod, "field 'mScPeriod'", SegmentedControl.class);
    target.mTvHeaderTime = Utils.findRequiredViewAsType(source, R.id.tvTitleTime, "field 'mTvHeaderTime'", TextView.class);
    target.mSpTime = Utils.findRequiredViewAsType(source, R.id.spTime, "field 'mSpTime'", Spinner.class);
    target.mSpTimeslot = Utils.findRequiredViewAsType(source, R.id.spTimeslot, "field 'mSpTimeslot'", Spinner.class);
    target.mTvHeaderTimeslot = Utils.findRequiredViewAsType(source, R.id.tvTitleTimeslot, "field 'mTvHeaderTimeslot'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.ivActionRight = Utils.findRequiredViewAsType(source, R.id.ivToolbarActionRight, "field 'ivActionRight'", ImageView.class);
    target.tvTitleEvery = Utils.findRequiredViewAsType(source, R.id.tvTitleEvery, "field 'tvTitleEvery'", TextView.class);
    target.tvTitleEnds = Utils.findRequiredViewAsType(source, R.id.tvTitleEnds, "field 'tvTitleEnds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    viewBtnSubmit = view;
    // The debouncing listener guards against a quick second tap running onSubmitClick again, which
    // would start a second save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancelClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivToolbarActionLeft, "method 'onBackClick'");
    viewActionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    AvailabilityEditorActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so they are not used after unbinding.
    target.spStartTime = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.spEndTime = null;
    target.mTvHeaderStartDate = null;
    target.mTvHeaderEndDate = null;
    target.mCbRepeatAvailability = null;
    target.mSpRepeatPeriod = null;
    target.mScPeriod = null;
    target.mTvHeaderTime = null;
    target.mSpTime = null;
    target.mSpTimeslot = null;
    target.mTvHeaderTimeslot = null;
    target.mProgressBar = null;
    target.tvToolbarTitle = null;
    target.ivActionRight = null;
    target.tvTitleEvery = null;
    target.tvTitleEnds = null;

    ((CompoundButton) viewCbRepeat).setOnCheckedChangeListener(null);
    viewCbRepeat = null;
    // Detaches each listener before dropping the view reference, so a late event cannot reach the
    // released activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewActionLeft.setOnClickListener(null);
    viewActionLeft = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
