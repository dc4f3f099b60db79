/*
 * Static helper that has AppModule build a new HolidayRemoteSource from the API service and
 * preferences, throwing NullPointerException if the module returns null.
 */
package app.component;

import com.galtaren.checks.data.remote.api.ChecksApiService;

import app.data.repository.HolidayRemoteSource;
import app.prefs.SettingsPrefs;
import dagger.internal.Preconditions;

public final class LeaveRepositoryProvider {
    public static HolidayRemoteSource provideLeaveRepository(AppModule instance, ChecksApiService service, SettingsPrefs preferences){
        return Preconditions.checkNotNull(instance.provideLeaveRepository(service, preferences));
            }
}
