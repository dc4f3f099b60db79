/*
 * Fills UserDetailsDialogFragment's progress bar, two text fields and eye button from the dialog
 * layout, and routes touch events on the eye button to onEyeButtonTouch. The eye view is also kept
 * here, so unbind can remove its touch listener as well as null the fragment fields. The fragment
 * triggers this through ButterKnife.bind in onCreateDialog, and a second unbind throws.
 */
package com.galtaren.checks.ui.userSelection;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtaren.Checks.R;

public class UserDetailsDialogFragment_ViewBinding implements Unbinder {

    private UserDetailsDialogFragment target;

    /**
     * Kept so unbind can detach the touch listener after the fragment's own field is nulled.
     */
    private View eyeButtonView;

    /**
     * Suppresses the lint warning raised for a touch listener that never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public UserDetailsDialogFragment_ViewBinding(UserDetailsDialogFragment target, View source) {
        this.target = target;

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.validationProgress, "field 'mProgressBar'", ProgressBar.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserName'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);

        // Looked up as a plain View first, so the same instance is used both for the typed field
        // and for the listener.
        View _viewEyeButton = Utils.findRequiredView(source, R.id.btnEye, "field 'mIbPasswordVisibility' and method 'onEyeButtonTouch'");
        target.mIbPasswordVisibility = Utils.castView(_viewEyeButton, R.id.btnEye, "field 'mIbPasswordVisibility'", ImageButton.class);
        this.eyeButtonView = _viewEyeButton;
        _viewEyeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p, MotionEvent event) {
                // Returns the fragment's result, so only the down and up actions it handles are
                // consumed.
                return target.onEyeButtonTouch(p, event);
            }
        });
    }

    @Override
    public void unbind() {
        UserDetailsDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mUserName = null;
        target.mPassword = null;
        target.mIbPasswordVisibility = null;

        // Removes the listener so the view no longer holds a reference back to the fragment.
        this.eyeButtonView.setOnTouchListener(null);
        this.eyeButtonView = null;
    }

}
