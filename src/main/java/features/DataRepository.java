/*
 * Reads the first day of the week from settings and looks up models by code. getPeriods and
 * getSystemSettings turn an enum constant into its integer code and return the matching
 * ModelStore's Maybe for that code.
 */
package features;

import com.galtaren.checks.data.model.PeriodModel;
import com.galtaren.checks.data.model.SystemSettingModel;

import app.data.repository.ModelStore;

import app.prefs.SettingsPrefs;
import app.prefs.SettingsStore;

import io.reactivex.Maybe;

public class DataRepository {

    SettingsStore settingsService;
    ModelStore<PeriodModel> periodRepository;
    ModelStore<SystemSettingModel> systemSettingRepository;

    /**
     * The SettingsPrefs argument is stored in a SettingsStore field, so SettingsPrefs must be
     * assignable to SettingsStore.
     */
    public DataRepository(SettingsPrefs settingsService, ModelStore<PeriodModel> periodRepo, ModelStore<SystemSettingModel> systemSettingRepo) {
        this.settingsService = settingsService;
        this.periodRepository = periodRepo;
        this.systemSettingRepository = systemSettingRepo;
    }

    public int getFirstDayOfWeek() {
        return settingsService.getFirstDayOfWeek();
    }

    public Maybe<PeriodModel> getPeriods(Permission permission) {
        // Codes from different enums go to different stores. For example, ROSTERS_VIEWING queries
        // code 1 in the period store, while BraveVan, also code 1, goes to the system-setting
        // store.
        return periodRepository.getByCode(permission.getValue());
    }

    public Maybe<SystemSettingModel> getSystemSettings(Feature feature) {
        return systemSettingRepository.getByCode(feature.getValue());
    }
}
