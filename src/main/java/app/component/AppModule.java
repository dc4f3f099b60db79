/*
 * Factory methods that build the app-wide repositories, caches and data sources from their
 * dependencies, plus access to the Application passed at construction. Each provide method
 * constructs a new object on every call, except provideConfig, which returns
 * RealizationCache.INSTANCE. The provider classes in this package call these methods and
 * null-check the results.
 */
package app.component;

import android.app.Application;
import android.content.Context;

import com.galtaren.checks.data.model.PeriodModel;
import com.galtaren.checks.data.model.SystemSettingModel;
import com.galtaren.checks.data.remote.api.ChecksApiService;
import com.galtaren.checks.data.remote.api.GiveTimeApi;

import app.data.repository.AvailabilityRepository;
import app.data.repository.HolidayRemoteSource;
import app.data.repository.ModelStore;
import app.data.repository.RosterShiftRepository;
import app.data.repository.ServiceVersionRepository;
import app.inject.RosterMapper;
import app.prefs.SettingsPrefs;
import app.prefs.SettingsStore;
import app.remote.AppRepositories;
import app.remote.WorkingHourDataSource;
import app.util.DateUtils;
import app.version.VersionChecker;
import features.DataRepository;
import givetime.GiveTimeRepository;
import realization.RealizationCache;
import roster.store.RosterCache;
import roster.store.RosterRepository;

public class AppModule {


    /**
     * Typed as Context, but only ever set from the Application passed to the constructor, so it is
     * not tied to any single screen.
     */
    private final Context context;

    public AppModule(Application context) {
        this.context = context;
    }

    HolidayRemoteSource provideLeaveRepository(ChecksApiService api, SettingsPrefs preferences) {
        return new HolidayRemoteSource(api, preferences);
    }

    ServiceVersionRepository provideScheduleRepository(ChecksApiService api, SettingsPrefs preferences) {
        return new ServiceVersionRepository(api, preferences);
    }


    /**
     * Arguments reach the constructor in the order they arrive here; SyncRepositoryProvider reads
     * its providers in this same order.
     */
    RosterShiftRepository provideSyncRepository(SettingsStore settingsStore, DateUtils dateUtils, ChecksApiService api, VersionChecker cache, RosterMapper syncService) {
        return new RosterShiftRepository(settingsStore, dateUtils, api, cache, syncService);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Declared to return WorkingHourDataSource but builds a GiveTimeRepository, so callers see
     * only the declared type's methods.
     */
    WorkingHourDataSource provideTimeTracker(GiveTimeApi api, SettingsPrefs preferences, AppRepositories strategy) {
        return new GiveTimeRepository(api, preferences, strategy);
    }

    /**
     * Creates a new RosterCache per call, and SyncStrategyProvider calls this on every get, so
     * each get yields a separate cache.
     */
    RosterRepository provideSyncStrategy() {
        return new RosterCache();
    }

    AvailabilityRepository provideLocalRepository(SettingsPrefs preferences, ChecksApiService api) {
        return new AvailabilityRepository(preferences, api);
    }

    public DataRepository providePeriodRepository(SettingsPrefs preferences,
                                                  ModelStore<PeriodModel> periodCache,
                                                  ModelStore<SystemSettingModel> systemSettingCache) {
        return new DataRepository(preferences,
                periodCache,
                systemSettingCache);
    }


    /**
     * Unlike the other methods, this returns the single RealizationCache.INSTANCE, so every
     * ConfigProvider.get hands out the same object.
     */
    RealizationCache provideConfig() {
        return RealizationCache.INSTANCE;
    }
}
