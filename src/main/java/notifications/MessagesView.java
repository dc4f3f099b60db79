/*
 * Combines the drawer contract with the list-screen contract. Both extend BaseView, so one set of
 * its defaults serves both.
 */
package notifications;

import com.galtaren.checks.data.model.NotificationModel;

import java.util.List;

import mvp.BaseView2;
import mvp.DatePresenterView;

/**
 * Messages screen: the month's notifications, with the loading state and month title of a list
 * screen.
 */
public interface MessagesView extends DatePresenterView, BaseView2 {

    /**
     * The presenter passes the list already sorted newest first.
     */
    void showNotifications(List<NotificationModel> list);
}
