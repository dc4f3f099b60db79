/*
 * Supplies the working-hour data source. Each get reads the GiveTime API, preferences and
 * AppRepositories from their providers and passes them to AppModule.provideTimeTracker, which
 * returns a new GiveTimeRepository typed as WorkingHourDataSource.
 */
package app.component;

import com.galtaren.checks.data.remote.api.GiveTimeApi;

import app.prefs.SettingsPrefs;
import app.remote.AppRepositories;
import app.remote.WorkingHourDataSource;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeTrackerProvider implements Provider {
    private final AppModule module;

    private final Provider<GiveTimeApi> apiProvider;

    /**
     * Supplies the SettingsPrefs passed as the module's preferences argument.
     */
    private final Provider<SettingsPrefs> configProvider;

    private final Provider<AppRepositories> strategyProvider;

    public TimeTrackerProvider(AppModule module, Provider<GiveTimeApi> apiProvider, Provider<SettingsPrefs> configProvider, Provider<AppRepositories> strategyProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.configProvider = configProvider;
        this.strategyProvider = strategyProvider;
    }

    @Override
    public WorkingHourDataSource get() {
        return provideTimeTracker(module, apiProvider.get(), configProvider.get(), strategyProvider.get());
    }

    public static TimeTrackerProvider create(AppModule module, Provider<GiveTimeApi> apiProvider, Provider<SettingsPrefs> configProvider, Provider<AppRepositories> strategyProvider) {
        return new TimeTrackerProvider(module, apiProvider, configProvider, strategyProvider);
    }

    /**
     * Throws NullPointerException through Dagger's Preconditions if the module returns null, so
     * get never hands back a null source.
     */
    public static WorkingHourDataSource provideTimeTracker(AppModule module, GiveTimeApi api, SettingsPrefs preferences, AppRepositories strategy) {
        return Preconditions.checkNotNull(module.provideTimeTracker(api, preferences, strategy));
    }
}
