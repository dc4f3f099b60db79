/*
 * Wires the edit-request holder's view fields to views in an inflated item layout and clears them
 * again. The constructor first lets the base binding fill the inherited fields, then looks up each
 * extra field by resource id in the same source view. Unbind reverses this, nulling the subclass
 * fields before handing off to the base. A binding instance serves one target for one bind–unbind
 * cycle.
 */
package com.galtaren.checks.ui.userRequests.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galtaren.Checks.R;

public class EditUserRequestHolder_ViewBinding extends BaseUserRequestHolder_ViewBinding {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared, which
   * is what makes a second unbind fail.
   */
  private EditUserRequestHolder target;

  public EditUserRequestHolder_ViewBinding(EditUserRequestHolder target, View source) {
    // Runs before the lookups below, so base fields are assigned first; the same source view is
    // searched for both sets.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView, so the
    // layout passed in must contain every id listed here; the quoted field name appears in that
    // error message.
    target.emailNewDateValue = Utils.findRequiredViewAsType(source, R.id.email_new_date_value, "field 'emailNewDateValue'", TextView.class);
    target.emailTimeItemValue = Utils.findRequiredViewAsType(source, R.id.email_timeItem_value, "field 'emailTimeItemValue'", TextView.class);
    target.emailTimeItem = Utils.findRequiredViewAsType(source, R.id.email_timeItem, "field 'emailTimeItem'", TextView.class);
    target.emailNewTimesValue = Utils.findRequiredViewAsType(source, R.id.email_new_times_value, "field 'emailNewTimesValue'", TextView.class);
    target.emailNewTimeItemValue = Utils.findRequiredViewAsType(source, R.id.email_new_timeItem_value, "field 'emailNewTimeItemValue'", TextView.class);
    target.emailNewTaskValue = Utils.findRequiredViewAsType(source, R.id.email_new_task_value, "field 'emailNewTaskValue'", TextView.class);
    target.emailNewLocationValue = Utils.findRequiredViewAsType(source, R.id.email_new_location, "field 'emailNewLocationValue'", TextView.class);
    target.emailTimes = Utils.findRequiredViewAsType(source, R.id.email_times, "field 'emailTimes'", TextView.class);
    target.tvCommentBeforeEdit = Utils.findRequiredViewAsType(source, R.id.tv_comment_before_edit, "field 'tvCommentBeforeEdit'", TextView.class);
    target.tvStatusAfterEdit = Utils.findRequiredViewAsType(source, R.id.tv_roster_status_after_edit, "field 'tvStatusAfterEdit'", TextView.class);
    target.tvStatusAfterEditValue = Utils.findRequiredViewAsType(source, R.id.tv_roster_status_value_after_edit, "field 'tvStatusAfterEditValue'", TextView.class);

    target.emailNewTimeItem = Utils.findRequiredViewAsType(source, R.id.email_new_timeItem, "field 'emailNewTimeItem'", TextView.class);
    target.emailNewTask = Utils.findRequiredViewAsType(source, R.id.email_new_task, "field 'emailNewTask'", TextView.class);
    target.emailNewLocation = Utils.findRequiredViewAsType(source, R.id.email_new_location_value, "field 'emailNewLocation'", TextView.class);


    target.tvTimeBeforeEdit = Utils.findRequiredViewAsType(source, R.id.tv_time_before_edit, "field 'tvTimeBeforeEdit'", TextView.class);
    target.tvTimeBeforeEditValue = Utils.findRequiredViewAsType(source, R.id.tv_time_before_edit_value, "field 'tvTimeBeforeEditValue'", TextView.class);
    target.tvTimeAfterEdit = Utils.findRequiredViewAsType(source, R.id.tv_time_after_edit, "field 'tvTimeAfterEdit'", TextView.class);
    target.tvTimeAfterEditValue = Utils.findRequiredViewAsType(source, R.id.tv_time_after_edit_value, "field 'tvTimeAfterEditValue'", TextView.class);

  }

  @Override
  public void unbind() {
    // Copies the target to a local and nulls the member before clearing, so a repeated call hits
    // the null check and throws instead of clearing twice.
    EditUserRequestHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailNewDateValue = null;
    target.emailTimeItemValue = null;
    target.emailTimeItem = null;
    target.emailNewTimesValue = null;
    target.emailNewTimeItemValue = null;
    target.emailNewTaskValue = null;
    target.emailNewLocationValue = null;
    target.emailTimes = null;
    target.tvCommentBeforeEdit = null;
    target.tvStatusAfterEdit = null;
    target.tvStatusAfterEditValue = null;
    target.emailNewTimeItem = null;
    target.emailNewTask = null;
    target.emailNewLocation = null;
    target.tvTimeBeforeEdit = null;
    target.tvTimeBeforeEditValue = null;
    target.tvTimeAfterEdit = null;
    target.tvTimeAfterEditValue = null;

    // Base fields are released last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
