/*
 * Callbacks the splash presenter uses to update the screen and move to the next one; SplashScreen
 * implements them.
 */
package com.galtaren.checks.ui.splashScreen;

import mvp.BaseView;

public interface SplashScreenView extends BaseView {
    void markNotificationHandled();

    void showNewVersionDialog();

    void incrementProgress();

    void openCalendar();

    void startAppFlow();

    void showToast(int id, boolean isError);

    void openLogin();
}
