/*
 * Binds UserRequestsActivity's month title on top of the bindings from
 * RecyclerViewActivity_ViewBinding, and clears it in unbind before the base unbind runs. Calling
 * unbind twice throws IllegalStateException.
 */
package com.galtaren.checks.ui.userRequests;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.base.RecyclerViewActivity_ViewBinding;

public class UserRequestsActivity_ViewBinding extends RecyclerViewActivity_ViewBinding {
  private UserRequestsActivity target;

  public UserRequestsActivity_ViewBinding(UserRequestsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout has no TextView with this id.
    target.mTvMonthTitle = Utils.findRequiredViewAsType(source, R.id.tvMonthTitle, "field 'mTvMonthTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserRequestsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMonthTitle = null;

    super.unbind();
  }
}
