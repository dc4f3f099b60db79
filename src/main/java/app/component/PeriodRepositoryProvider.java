/*
 * Supplies a DataRepository by pulling preferences, the period store and the system-setting store
 * from their providers and passing them to AppModule.providePeriodRepository. Each get draws fresh
 * values from all three providers and yields a new repository. The static method throws
 * NullPointerException if the module returns null.
 */
package app.component;

import com.galtaren.checks.data.model.PeriodModel;
import com.galtaren.checks.data.model.SystemSettingModel;

import app.data.repository.ModelStore;
import app.prefs.SettingsPrefs;
import features.DataRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PeriodRepositoryProvider implements Provider {
    private final AppModule module;

    /**
     * Supplies the SettingsPrefs that the repository receives as its first argument.
     */
    private final Provider<SettingsPrefs> repositoryProvider;

    private final Provider<ModelStore<PeriodModel>> periodProvider;

    private final Provider<ModelStore<SystemSettingModel>> settingProvider;

    public PeriodRepositoryProvider(AppModule module, Provider<SettingsPrefs> repositoryProvider, Provider<ModelStore<PeriodModel>> periodProvider, Provider<ModelStore<SystemSettingModel>> settingProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.periodProvider = periodProvider;
        this.settingProvider = settingProvider;
    }

    @Override
    public DataRepository get() {
        // Providers are read in argument order on every call: preferences, then periods, then
        // settings. The two ModelStore providers differ only in their type argument, and the
        // generics stop them from being swapped.
        return providePeriodRepository(module, repositoryProvider.get(), periodProvider.get(), settingProvider.get());
    }

    public static PeriodRepositoryProvider create(AppModule module, Provider<SettingsPrefs> repositoryProvider, Provider<ModelStore<PeriodModel>> periodProvider, Provider<ModelStore<SystemSettingModel>> settingProvider) {
        return new PeriodRepositoryProvider(module, repositoryProvider, periodProvider, settingProvider);
    }

    public static DataRepository providePeriodRepository(AppModule module, SettingsPrefs preferences, ModelStore<PeriodModel> periodCache, ModelStore<SystemSettingModel> systemSettingCache) {
        return Preconditions.checkNotNull(module.providePeriodRepository(preferences, periodCache, systemSettingCache));
    }
}
