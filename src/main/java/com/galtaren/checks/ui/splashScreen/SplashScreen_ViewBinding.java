/*
 * Binds the splash progress bar when constructed and clears it on unbind. The required-view lookup
 * fails if the layout lacks that view. A second unbind throws, because the first one drops the
 * target reference.
 */
package com.galtaren.checks.ui.splashScreen;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.base.BaseActivity_ViewBinding;

public class SplashScreen_ViewBinding extends BaseActivity_ViewBinding {
    private SplashScreen target;

    public SplashScreen_ViewBinding(SplashScreen target, View view) {
        super(target, view);
        this.target = target;
        target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.splash_progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SplashScreen target = this.target;
        if (target != null) {
            this.target = null;
            target.mProgressBar = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
