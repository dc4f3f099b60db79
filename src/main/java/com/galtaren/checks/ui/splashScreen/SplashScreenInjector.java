/*
 * Static setter assigning the splash screen's injected presenter.
 */
package com.galtaren.checks.ui.splashScreen;

public final class SplashScreenInjector {

    public static void setPresenter(SplashScreen activity, SplashScreenPresenter presenter) {
        activity.presenter = presenter;
    }

}
