/*
 * Supplies a RosterShiftRepository built from five dependencies: the settings store, date
 * utilities, API service, version checker and roster mapper. Each get reads every provider once,
 * in that order, and hands the values to AppModule.provideSyncRepository, which builds a new
 * repository. A null result throws NullPointerException through Dagger's Preconditions.
 */
package app.component;

import com.galtaren.checks.data.remote.api.ChecksApiService;

import app.data.repository.RosterShiftRepository;
import app.inject.RosterMapper;
import app.prefs.SettingsStore;
import app.util.DateUtils;
import app.version.VersionChecker;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncRepositoryProvider implements Provider {
    private final AppModule module;

    private final Provider<SettingsStore> dataProvider;

    private final Provider<DateUtils> helperProvider;

    private final Provider<ChecksApiService> serviceProvider;

    /**
     * Supplies the VersionChecker that the module passes on as its cache argument.
     */
    private final Provider<VersionChecker> cacheProvider;

    /**
     * Supplies the RosterMapper, which is passed last as the module's syncService argument.
     */
    private final Provider<RosterMapper> syncProvider;

    public SyncRepositoryProvider(AppModule module, Provider<SettingsStore> dataProvider, Provider<DateUtils> helperProvider, Provider<ChecksApiService> serviceProvider, Provider<VersionChecker> cacheProvider, Provider<RosterMapper> syncProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
        this.helperProvider = helperProvider;
        this.serviceProvider = serviceProvider;
        this.cacheProvider = cacheProvider;
        this.syncProvider = syncProvider;
    }

    @Override
    public RosterShiftRepository get() {
        // Argument order must match provideSyncRepository's parameters. All five types differ, so
        // a mix-up fails to compile rather than wiring the wrong object.
        return provideSyncRepository(module, dataProvider.get(), helperProvider.get(), serviceProvider.get(), cacheProvider.get(), syncProvider.get());
    }

    public static SyncRepositoryProvider create(AppModule module, Provider<SettingsStore> dataProvider, Provider<DateUtils> helperProvider, Provider<ChecksApiService> serviceProvider, Provider<VersionChecker> cacheProvider, Provider<RosterMapper> syncProvider) {
        return new SyncRepositoryProvider(module, dataProvider, helperProvider, serviceProvider, cacheProvider, syncProvider);
    }

    public static RosterShiftRepository provideSyncRepository(AppModule module, SettingsStore settingsStore, DateUtils dateUtils, ChecksApiService api, VersionChecker cache, RosterMapper syncService) {
        return Preconditions.checkNotNull(module.provideSyncRepository(settingsStore, dateUtils, api, cache, syncService));
    }
}
