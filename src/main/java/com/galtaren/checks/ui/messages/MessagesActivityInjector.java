/*
 * Assigns MessagesActivity's injected fields directly, one static method per field; this works
 * only because both classes share a package and the fields are package-private.
 */
package com.galtaren.checks.ui.messages;

import notifications.MessagesPresenter;
import notifications.NotificationAdapter;

/**
 * Sets the injected members of {@link MessagesActivity}.
 */
public final class MessagesActivityInjector {

    public static void injectPresenter(MessagesActivity instance, MessagesPresenter presenter) {
        instance.presenter6 = presenter;
    }

    public static void injectAdapter(MessagesActivity instance, NotificationAdapter adapter) {
        instance.adapter = adapter;
    }
}
