/*
 * Finds the checkbox and the delete and edit image buttons inside a user_item row and stores them
 * in the UserHolder fields. UserAdapter.onCreateViewHolder triggers this through ButterKnife.bind.
 * unbind nulls the same three fields and throws if called a second time.
 */
package com.galtaren.checks.ui.userSelection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtaren.Checks.R;

public class UserAdapter$UserHolder_ViewBinding implements Unbinder {

    private UserAdapter.UserHolder target;

    public UserAdapter$UserHolder_ViewBinding(UserAdapter.UserHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when its id is missing from the row or points to a
        // view of another type.
        target.user_checkBox = Utils.findRequiredViewAsType(source, R.id.user_checkBox, "field 'user_checkBox'", CheckBox.class);
        target.removeUserButton = Utils.findRequiredViewAsType(source, R.id.delete_user, "field 'removeUserButton'", ImageButton.class);
        target.editUserButton = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'editUserButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
        UserAdapter.UserHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_checkBox = null;
        target.removeUserButton = null;
        target.editUserButton = null;
    }

}
