/*
 * Assigns dependencies into the shared base fragment's fields by hand, with one static setter per
 * field, the way a generated member injector would.
 */
package com.galtaren.checks.ui.userRequests;

import app.dimensions2.DimensionsPresenter;
import app.util.DateUtils;

/**
 * Sets the injected members of {@link BaseUserRequestFragment}, shared by every request details
 * fragment. The fields are protected, so this class must stay in the fragment's package.
 */
public final class UserRequestFragmentInjector {

    public static void injectRequestsRepo(BaseUserRequestFragment instance, DimensionsPresenter presenter) {
        // Replaces any presenter the fragment already held.
        instance.presenter = presenter;
    }

    public static void injectDateHelper(BaseUserRequestFragment instance, DateUtils dateHelper) {
        // Replaces any date helper the fragment already held.
        instance.dateHelper = dateHelper;
    }
}
