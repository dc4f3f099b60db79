/*
 * Static setters that put a DimensionsPresenter and a DateUtils into a BaseUserRequestFragment's
 * package-visible fields, for whatever ViewBinding type the fragment uses.
 */
package com.galtaren.checks.ui.userRequests;

import androidx.viewbinding.ViewBinding;

import app.dimensions2.DimensionsPresenter;
import app.util.DateUtils;

public final class BaseDialogInjector<VB extends ViewBinding> {
    /**
     * The method is static and declares its own VB, so the class's type parameter plays no part
     * here.
     */
    public static <VB extends ViewBinding> void injectNavigator(
            BaseUserRequestFragment<VB> instance, DimensionsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static <VB extends ViewBinding> void injectDateHelper(
            BaseUserRequestFragment<VB> instance, DateUtils dateHelper) {
        instance.dateHelper = dateHelper;
    }
}
