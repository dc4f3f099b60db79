package com.galtaren.checks.ui.base;

import app.auth.PasswordAuthenticator;
import app.callback.ArgumentConsumer;
import app.prefs.SettingsStore;
import logout.LogoutConfirmationDialog;
import logout.LogoutHandler;

/**
 * Assigns collaborators straight into BaseActivity fields, so those fields must stay visible to
 * this package. Each call replaces the value set before.
 */
public final class BaseActivityInjector {
    public static void setLogoutHandler(BaseActivity activity, ArgumentConsumer<LogoutHandler.LogoutArgument> startPublisher) {
        activity.startPublisher = startPublisher;
    }

    public static void setPreferences(BaseActivity activity, SettingsStore preferences) {
        activity.preferences = preferences;
    }

    public static void setLogoutConfirmation(BaseActivity activity, ArgumentConsumer<LogoutConfirmationDialog.LogoutConfirmationArgument> logoutPublisher) {
        activity.logoutPublisher = logoutPublisher;
    }

    public static void setPasswordAuthenticator(BaseActivity activity, PasswordAuthenticator passwordPolicy) {
        activity.passwordPolicy = passwordPolicy;
    }
}
