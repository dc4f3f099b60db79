/*
 * Supplies the Application context stored in AppModule. getContext rejects a null context with
 * NullPointerException through Dagger's Preconditions.
 */
package app.component;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextProvider implements Provider {
    private final AppModule module;

    public ContextProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return getContext(module);
    }

    public static ContextProvider create(AppModule module) {
        return new ContextProvider(module);
    }

    public static Context getContext(AppModule module) {
        return Preconditions.checkNotNull(module.getContext());
    }
}
