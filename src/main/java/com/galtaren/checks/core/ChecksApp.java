/*
 * Application subclass that, on process start, turns on vector drawables from resources, enables
 * crash collection and builds the dependency graph once. The graph is held in a static field, so
 * every instance of this class reads back the same graph through getAppComponent.
 */
package com.galtaren.checks.core;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import app.component.AppComponent;
import app.component.AppModule;
import app.component.ChecksComponent;
import app.component.RealmDatabaseInitializer;

import app.di.PreferencesModule;
import modules.PersistenceModule;

import app.util.CrashReporter;

public class ChecksApp extends Application {

    /**
     * Static, so one graph is shared per process; it stays null until buildComponent runs.
     */
    private static AppComponent appComponent;
    /**
     * When set before onCreate runs, startup stops after the framework call and no graph is built.
     */
    public boolean skipInitialization;

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Each call replaces the shared graph, so earlier holders of the old one keep a different
     * instance.
     */
    public void buildComponent() {
        appComponent = ChecksComponent
                .builder()
                .appModule(new AppModule(this))
                .preferencesModule(new PreferencesModule(this))
                .persistenceModule(new PersistenceModule())
                .realmDatabaseInitializer(new RealmDatabaseInitializer(this))
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The early return leaves getAppComponent returning null unless buildComponent is called
        // directly.
        if (skipInitialization) {
            return;
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        CrashReporter.enableCollection();
        buildComponent();
    }
}
