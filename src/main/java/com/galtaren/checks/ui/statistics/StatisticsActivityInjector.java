/*
 * Assigns the presenter field directly; this works because the field is package-private and this
 * class is in the same package.
 */
package com.galtaren.checks.ui.statistics;

public final class StatisticsActivityInjector {
    public static void injectPresenter(StatisticsActivity instance,
            StatisticsPresenter presenter) {
        instance.presenter = presenter;
    }
}
