/*
 * Builds a RealizationPresenter by handing its eight collaborators straight to the constructor.
 * The factory keeps no state, so every call returns a new presenter built from exactly the
 * arguments given.
 */
package app.realization;

import com.galtaren.checks.data.remote.api.ChecksApiService;

import app.prefs.SettingsPrefs;
import app.util.DateUtils;
import app.remote.AppRepositories;
import app.version.VersionChecker;
import features.DataRepository;
import realization.RealizationCache;
import app.data.repository.LocalUserDataSource;

public final class RealizationViewModelFactory {

    /**
     * Arguments are passed on by position in the same order they are received, so reordering these
     * parameters means reordering the constructor call to match.
     */
    public static RealizationPresenter create(SettingsPrefs settingsPrefs, LocalUserDataSource localUserDataSource,
                                              DataRepository dataRepository, RealizationCache realizationCache, ChecksApiService checksApiService, DateUtils dateUtils, AppRepositories appRepositories, VersionChecker versionChecker) {
        return new RealizationPresenter(settingsPrefs,
                localUserDataSource,
                dataRepository,
                realizationCache,
                checksApiService,
                dateUtils, appRepositories, versionChecker);
    }

}
