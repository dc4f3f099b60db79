/*
 * Static setters that fill the service's injected fields. Java can assign them directly because
 * Kotlin exposes a lateinit property's backing field publicly.
 */
package com.galtaren.checks.utils.notifications;

import com.galtaren.checks.data.remote.api.ChecksApiService;

import app.prefs.SettingsPrefs;

/**
 * Sets the injected members of {@link ChecksFirebaseListenerService}.
 */
public final class FirebaseListenerInjector {

    public static void injectPrefs(ChecksFirebaseListenerService instance, SettingsPrefs prefs) {
        instance.prefs = prefs;
    }

    public static void injectApiService(ChecksFirebaseListenerService instance, ChecksApiService apiService) {
        instance.apiService = apiService;
    }
}
