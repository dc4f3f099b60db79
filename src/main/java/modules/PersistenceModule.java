/*
 * Provides each store through the generic ModelStore type, so users depend only on that interface.
 * Every call builds a new store, and nothing is cached here.
 */
package modules;

import com.galtaren.checks.data.model.PeriodModel;
import com.galtaren.checks.data.model.SystemSettingModel;

import app.data.repository.ModelStore;
import app.data.repository.PeriodStore;
import app.data.repository.SystemSettingStore;

/**
 * The Realm-backed stores of the periods and system settings that the settings load saves.
 */
public class PersistenceModule {

    public ModelStore<PeriodModel> providePeriodStore() {
        return new PeriodStore();
    }

    public ModelStore<SystemSettingModel> provideSystemSettingStore() {
        return new SystemSettingStore();
    }
}
