/*
 * Static setters that assign the activity's injected presenter and date helper, used by injection
 * code in the same package.
 */
package com.galtaren.checks.ui.realization;

import app.realization.RealizationPresenter;
import app.util.DateUtils;

public final class WorkingHoursActivityInjector {
    public static void setDateHelper(WorkingHoursActivity activity, DateUtils dateUtils) {
        activity.dateHelper = dateUtils;
    }

    public static void setPresenter(WorkingHoursActivity activity, RealizationPresenter presenter) {
        activity.presenter = presenter;
    }
}
