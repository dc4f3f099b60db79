package com.galtaren.checks.ui.base;

import app.remote.NotificationService;
import app.util.DateUtils;
import com.galtaren.checks.data.remote.RemoteRepo;
import mvp.DatePresenterView;

/**
 * Sets the presenter's injected fields from outside. dateUtils is package-private, so this class
 * must stay in the same package.
 */
public final class PresenterInjector<V extends DatePresenterView> {
    public static <V extends DatePresenterView> void setDateUtils(DashboardPresenter<V> presenter, DateUtils dateUtils) {
        presenter.dateUtils = dateUtils;
    }

    public static <V extends DatePresenterView> void setRemoteRepo(DashboardPresenter<V> presenter, RemoteRepo remoteRepo) {
        presenter.remoteRepo = remoteRepo;
    }

    public static <V extends DatePresenterView> void setNotificationService(DashboardPresenter<V> presenter, NotificationService notificationService) {
        presenter.notificationService = notificationService;
    }
}
