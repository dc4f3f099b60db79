/*
 * Static helper that has AppModule build a new ServiceVersionRepository from the API service and
 * preferences, throwing NullPointerException if the module returns null.
 */
package app.component;

import com.galtaren.checks.data.remote.api.ChecksApiService;

import app.data.repository.ServiceVersionRepository;
import app.prefs.SettingsPrefs;
import dagger.internal.Preconditions;

public final class ScheduleRepositoryProvider {
    public static ServiceVersionRepository provideScheduleRepository(AppModule instance, ChecksApiService api, SettingsPrefs preferences){
        return Preconditions.checkNotNull(instance.provideScheduleRepository(api, preferences));
            }
}
