package app.component;

import com.galtaren.checks.data.remote.api.ChecksApiService;

import app.data.repository.HolidayRemoteSource;
import app.prefs.SettingsPrefs;
import validation.NullChecker;

public final class LeaveRepositoryProvider {
    /**
     * Static only, with no Provider; each call builds a new HolidayRemoteSource from the service
     * and preferences.
     */
    public static HolidayRemoteSource provideLeaveRepository(AppModule instance, ChecksApiService service, SettingsPrefs preferences){
        return NullChecker.checkNotNull(instance.provideLeaveRepository(service, preferences));
            }
}
