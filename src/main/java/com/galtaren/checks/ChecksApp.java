/*
 * Application entry point. Unless skipInit is set, it runs startup setup, publishes itself through
 * AppHolder, and builds the dependency component from four modules, each given this application.
 * getComponent then exposes that component.
 */
package com.galtaren.checks;

import androidx.multidex.MultiDexApplication;

import com.galtaren.checks.domain.ErrorHandlerModule;
import com.galtaren.checks.domain.lifecycle.ActivityListener;
import com.galtaren.checks.di.AppComponent;
import com.galtaren.checks.di.AppComponentFactory;
import com.galtaren.checks.di.AppModule;
import com.galtaren.checks.di.ViewModule;
import com.galtaren.checks.util.AppHolder;
import com.galtaren.checks.util.AppStartup;

public class ChecksApp extends MultiDexApplication {

    private AppComponent component;

    /**
     * Only takes effect if set before onCreate runs. When true, no startup work happens and
     * getComponent returns null.
     */
    public boolean skipInit;

    public AppComponent getComponent() {
        return component;
    }

    /**
     * Calling this again replaces the component with a new one built from new module instances.
     */
    public void initComponent() {
        AppComponentFactory.ComponentBuilder builder = AppComponentFactory
                .builder()
                .appModule(new AppModule(this))
                .activityListener(new ActivityListener(this))
                .errorHandlerModule(new ErrorHandlerModule())
                .viewModule(new ViewModule(this));

        component = builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (skipInit) {
            return;
        }
        AppStartup.init();
        AppHolder.app = this;
        initComponent();
    }
}
