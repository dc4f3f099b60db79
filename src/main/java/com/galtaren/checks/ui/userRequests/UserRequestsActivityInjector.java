/*
 * Static setters that fill UserRequestsActivity's package-visible injected fields one at a time:
 * presenter, date helper, version checker and cancel dialog.
 */
package com.galtaren.checks.ui.userRequests;

import android.app.AlertDialog;

import app.util.DateUtils;
import app.version.VersionChecker;

public final class UserRequestsActivityInjector {
    public static void injectPresenter(UserRequestsActivity instance,
            UserRequestsPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * The date helper set here is what createAdapter passes to the RequestsAdapter.
     */
    public static void injectDateHelper(UserRequestsActivity instance, DateUtils dateHelper) {
        instance.dateHelper = dateHelper;
    }

    /**
     * supportsGiveTime and supportsTradeShift query this version checker when the filter list is
     * built.
     */
    public static void injectFeatureFlags(UserRequestsActivity instance,
            VersionChecker featureFlags) {
        instance.featureFlags = featureFlags;
    }

    /**
     * This dialog is what onUserRequestChanged and showDeleteDialog show to confirm a
     * cancellation.
     */
    public static void injectDialog(UserRequestsActivity instance, AlertDialog cancelDialog) {
        instance.cancelDialog = cancelDialog;
    }
}
