/*
 * Supplies an AvailabilityRepository. Each get reads preferences and the API service from their
 * providers and passes them to AppModule.provideLocalRepository, which builds a new repository. A
 * null result throws NullPointerException.
 */
package app.component;

import com.galtaren.checks.data.remote.api.ChecksApiService;

import app.data.repository.AvailabilityRepository;
import app.prefs.SettingsPrefs;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryProvider implements Provider {
    private final AppModule module;

    /**
     * Supplies SettingsPrefs, the preferences argument, not the API service.
     */
    private final Provider<SettingsPrefs> apiProvider;

    private final Provider<ChecksApiService> serviceProvider;

    public RepositoryProvider(AppModule module, Provider<SettingsPrefs> apiProvider, Provider<ChecksApiService> serviceProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public AvailabilityRepository get() {
        // Preferences go first and the API second, matching both the module method and the
        // repository constructor.
        return provideLocalRepository(module, apiProvider.get(), serviceProvider.get());
    }

    public static RepositoryProvider create(AppModule module, Provider<SettingsPrefs> apiProvider, Provider<ChecksApiService> serviceProvider) {
        return new RepositoryProvider(module, apiProvider, serviceProvider);
    }

    public static AvailabilityRepository provideLocalRepository(AppModule module, SettingsPrefs preferences, ChecksApiService api) {
        return Preconditions.checkNotNull(module.provideLocalRepository(preferences, api));
    }
}
