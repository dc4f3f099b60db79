/*
 * Connects a roster row holder to the views of its inflated layout and later releases them. The
 * constructor looks up each view by id in the given root, checks its type, and stores it in the
 * matching holder field. The five action icons also get click listeners that forward to the
 * holder's click methods. References to those five icons are kept here so that unbind can detach
 * their listeners. The constructor runs once before unbind, and unbind may run only once, since a
 * second call throws.
 */
package com.galtaren.checks.ui.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.Checks.R;

/**
 * Implements the ButterKnife Unbinder contract, so the binder returned for a holder can undo the
 * binding.
 */
public class RostersAdapter$RosterHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is also how a repeated unbind is detected.
   */
  private RostersAdapter.RosterHolder target;

  /**
   * Kept only so unbind can remove the click listener from the delete icon; the other four view
   * fields below serve the same purpose for their icons.
   */
  private View viewDeleteRoster;

  private View viewExchangeShift;

  private View viewEditRoster;

  private View viewGiveRosterTime;

  private View viewViewErrorLogs;

  /**
   * Needs the holder and the root view of the inflated item layout, because every lookup below
   * searches that root by id.
   */
  public RostersAdapter$RosterHolder_ViewBinding(final RostersAdapter.RosterHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view is of another class. A layout change that drops or retypes a view
    // therefore fails here, when the row is created, rather than later in bind.
    target.hoursValue = Utils.findRequiredViewAsType(source, R.id.taskHoursValue, "field 'hoursValue'", TextView.class);
    target.locationValue = Utils.findRequiredViewAsType(source, R.id.locationValue, "field 'locationValue'", TextView.class);
    target.taskValue = Utils.findRequiredViewAsType(source, R.id.taskValue, "field 'taskValue'", TextView.class);
    target.projectValue = Utils.findRequiredViewAsType(source, R.id.projectValue, "field 'projectValue'", TextView.class);
    target.timeItemValue = Utils.findRequiredViewAsType(source, R.id.timeItemValue, "field 'timeItemValue'", TextView.class);
    target.remainingTimeItemValue = Utils.findRequiredViewAsType(source, R.id.remainingTimeItemValue, "field 'remainingTimeItemValue'", TextView.class);
    target.commentsValue = Utils.findRequiredViewAsType(source, R.id.commentsValue, "field 'commentsValue'", TextView.class);
    target.commentsItemValue = Utils.findRequiredViewAsType(source, R.id.commentsItemValue, "field 'commentsItemValue'", TextView.class);
    target.hoursRow = Utils.findRequiredViewAsType(source, R.id.hoursRow, "field 'hoursRow'", RelativeLayout.class);
    target.timeValue = Utils.findRequiredViewAsType(source, R.id.timeValue, "field 'timeValue'", TextView.class);
    target.locationRow = Utils.findRequiredViewAsType(source, R.id.locationRow, "field 'locationRow'", TableRow.class);
    target.taskRow = Utils.findRequiredViewAsType(source, R.id.taskRow, "field 'taskRow'", TableRow.class);
    target.projectRow = Utils.findRequiredViewAsType(source, R.id.projectRow, "field 'projectRow'", TableRow.class);
    target.timeItemRow = Utils.findRequiredViewAsType(source, R.id.timeItemRow, "field 'timeItemRow'", TableRow.class);
    target.remainingTimeItemRow = Utils.findRequiredViewAsType(source, R.id.remainingTimeItemRow, "field 'remainingTimeItemRow'", TableRow.class);
    target.commentsRow = Utils.findRequiredViewAsType(source, R.id.commentsRow, "field 'commentsRow'", TableRow.class);
    target.commentsItemRow = Utils.findRequiredViewAsType(source, R.id.commentsItemRow, "field 'commentsItemRow'", TableRow.class);
    target.statusRow = Utils.findRequiredViewAsType(source, R.id.row_status, "field 'statusRow'", TableRow.class);
    target.taskColor = Utils.findRequiredViewAsType(source, R.id.taskColor, "field 'taskColor'", ImageView.class);
    target.hoursColor = Utils.findRequiredViewAsType(source, R.id.hourColor, "field 'hoursColor'", ImageView.class);
    target.locationColor = Utils.findRequiredViewAsType(source, R.id.locationColor, "field 'locationColor'", ImageView.class);
    target.timeItemColor = Utils.findRequiredViewAsType(source, R.id.timeItemColor, "field 'timeItemColor'", ImageView.class);
    target.timeRow = Utils.findRequiredViewAsType(source, R.id.timeRow, "field 'timeRow'", TableRow.class);
    target.timeColor = Utils.findRequiredViewAsType(source, R.id.timeColor, "field 'timeColor'", ImageView.class);
    target.tvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tvPersonInfoValue, "field 'tvPersonInfo'", TextView.class);
    target.rlPersonInfo = Utils.findRequiredViewAsType(source, R.id.personInfoRow, "field 'rlPersonInfo'", RelativeLayout.class);
    target.tvTitleSupervisor = Utils.findRequiredViewAsType(source, R.id.tv_title_supervisor, "field 'tvTitleSupervisor'", TextView.class);
    target.tvTitleAssistant = Utils.findRequiredViewAsType(source, R.id.tv_title_assistant, "field 'tvTitleAssistant'", TextView.class);
    target.tvSupervisor = Utils.findRequiredViewAsType(source, R.id.tv_supervisor, "field 'tvSupervisor'", TextView.class);
    target.tvAssistant = Utils.findRequiredViewAsType(source, R.id.tv_assistant, "field 'tvAssistant'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llRosterActions = Utils.findRequiredViewAsType(source, R.id.llRosterActions, "field 'llRosterActions'", LinearLayout.class);
    // Clickable views are first found as plain views and then cast, so one lookup serves both the
    // field assignment and the listener. The description names both the field and the click
    // method, for the error message.
    view = Utils.findRequiredView(source, R.id.ivExchangeShift, "field 'ivExchangeShifts' and method 'onExchangeShiftsClick'");
    target.ivExchangeShifts = Utils.castView(view, R.id.ivExchangeShift, "field 'ivExchangeShifts'", ImageView.class);
    // Stored so unbind can clear the listener; without it the icon would keep a reference to the
    // holder after unbinding.
    viewExchangeShift = view;
    // DebouncingOnClickListener suppresses a click that arrives right after another one, across
    // all views using it, so a double tap triggers one action. doClick receives the clicks that
    // pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards to the holder, which looks up the roster at its current adapter position and
        // notifies the adapter's listener.
        target.onExchangeShiftsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeleteRoster, "field 'ivDeleteRoster' and method 'onDeleteRosterClick'");
    target.ivDeleteRoster = Utils.castView(view, R.id.ivDeleteRoster, "field 'ivDeleteRoster'", ImageView.class);
    viewDeleteRoster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteRosterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEditRoster, "field 'ivEditRoster' and method 'onEditRosterClick'");
    target.ivEditRoster = Utils.castView(view, R.id.ivEditRoster, "field 'ivEditRoster'", ImageView.class);
    viewEditRoster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditRosterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGiveRosterTime, "field 'ivGiveRosterTime' and method 'onGiveRosterTimeClick'");
    target.ivGiveRosterTime = Utils.castView(view, R.id.ivGiveRosterTime, "field 'ivGiveRosterTime'", ImageView.class);
    viewGiveRosterTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiveRosterTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivViewErrorLogs, "field 'ivViewErrorLogs' and method 'onViewErrorLogsClick'");
    target.ivViewErrorLogs = Utils.castView(view, R.id.ivViewErrorLogs, "field 'ivViewErrorLogs'", ImageView.class);
    viewViewErrorLogs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewErrorLogsClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the holder's fields can still be nulled
    // after this binder has dropped it.
    RostersAdapter.RosterHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the view tree.
    target.hoursValue = null;
    target.locationValue = null;
    target.taskValue = null;
    target.projectValue = null;
    target.timeItemValue = null;
    target.remainingTimeItemValue = null;
    target.commentsValue = null;
    target.commentsItemValue = null;
    target.hoursRow = null;
    target.timeValue = null;
    target.locationRow = null;
    target.taskRow = null;
    target.projectRow = null;
    target.timeItemRow = null;
    target.remainingTimeItemRow = null;
    target.commentsRow = null;
    target.commentsItemRow = null;
    target.statusRow = null;
    target.taskColor = null;
    target.hoursColor = null;
    target.locationColor = null;
    target.timeItemColor = null;
    target.timeRow = null;
    target.timeColor = null;
    target.tvPersonInfo = null;
    target.rlPersonInfo = null;
    target.tvTitleSupervisor = null;
    target.tvTitleAssistant = null;
    target.tvSupervisor = null;
    target.tvAssistant = null;
    target.tvStatus = null;
    target.llRosterActions = null;
    target.ivExchangeShifts = null;
    target.ivDeleteRoster = null;
    target.ivEditRoster = null;
    target.ivGiveRosterTime = null;
    target.ivViewErrorLogs = null;

    // Removing the listeners breaks the path from each icon back to the holder through the
    // anonymous listener. Nulling the fields afterwards lets the binder release the views as well.
    viewExchangeShift.setOnClickListener(null);
    viewExchangeShift = null;
    viewDeleteRoster.setOnClickListener(null);
    viewDeleteRoster = null;
    viewEditRoster.setOnClickListener(null);
    viewEditRoster = null;
    viewGiveRosterTime.setOnClickListener(null);
    viewGiveRosterTime = null;
    viewViewErrorLogs.setOnClickListener(null);
    viewViewErrorLogs = null;
  }
}
