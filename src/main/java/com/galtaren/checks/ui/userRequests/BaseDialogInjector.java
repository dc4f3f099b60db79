package com.galtaren.checks.ui.userRequests;

import l0.a_2;

import app.dimensions2.DimensionsPresenter;
import app.util.DateUtils;

/**
 * Static setters for BaseUserRequestFragment's package-private fields, for any VB type.
 */
public final class BaseDialogInjector<VB extends a_2> {
    /**
     * Sets the fragment's presenter field. The method name differs from the field it fills.
     */
    public static <VB extends a_2> void injectNavigator(
            BaseUserRequestFragment<VB> instance, DimensionsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static <VB extends a_2> void injectDateHelper(
            BaseUserRequestFragment<VB> instance, DateUtils dateHelper) {
        instance.dateHelper = dateHelper;
    }
}
