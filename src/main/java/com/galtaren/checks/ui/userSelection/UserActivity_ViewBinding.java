/*
 * Binds UserActivity's client-code EditText after the base binding has filled its own views. On
 * unbind it clears that field first and then delegates to the base unbind.
 */
package com.galtaren.checks.ui.userSelection;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.base.RecyclerViewActivity_ViewBinding;

public class UserActivity_ViewBinding extends RecyclerViewActivity_ViewBinding {

    private UserActivity target;

    public UserActivity_ViewBinding(UserActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws, naming the field, if the layout has no code_value view or that view is not an
        // EditText.
        target.mTbcode = Utils.findRequiredViewAsType(source, R.id.code_value, "field 'mTbcode'", EditText.class);
    }

    @Override
    public void unbind() {
        UserActivity target = this.target;
        // Nulling target makes a second unbind fail fast with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTbcode = null;

        super.unbind();
    }

}
