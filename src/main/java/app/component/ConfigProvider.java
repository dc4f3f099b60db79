/*
 * Supplies the shared RealizationCache by calling AppModule.provideConfig. If that returns null,
 * the static method throws NullPointerException through Dagger's Preconditions.
 */
package app.component;

import dagger.internal.Preconditions;
import realization.RealizationCache;

import javax.inject.Provider;

public final class ConfigProvider implements Provider {

    private final AppModule module;

    public ConfigProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public RealizationCache get() {
        return provideConfig(module);
    }

    public static ConfigProvider create(AppModule module) {
        return new ConfigProvider(module);
    }

    public static RealizationCache provideConfig(AppModule module) {
        return Preconditions.checkNotNull(module.provideConfig());
    }
}
