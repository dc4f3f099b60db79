/*
 * Supplies UserRequestsPresenter for dependency injection. Each call to get reads one value from
 * each of the seven providers and passes them to newInstance in constructor order: settings, API
 * service, date utils, local data source, repository, user session, version checker. Whether these
 * dependencies are shared is up to the providers.
 */
package com.galtaren.checks.ui.userRequests;

import com.galtaren.checks.data.remote.api.ChecksApiService;

import app.data.repository.LocalUserDataSource;
import app.prefs.SettingsPrefs;
import app.remote.AppRepositories;
import app.util.DateUtils;
import app.version.VersionChecker;

import features.DataRepository;

import javax.inject.Provider;

public final class UserRequestsPresenter_Factory implements Provider<UserRequestsPresenter> {
  private final Provider<SettingsPrefs> settingsPrefsProvider;

  private final Provider<ChecksApiService> apiServiceProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<LocalUserDataSource> dataSourceProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<AppRepositories> userSessionProvider;

  private final Provider<VersionChecker> featureFlagsProvider;

  public UserRequestsPresenter_Factory(Provider<SettingsPrefs> settingsPrefsProvider,
      Provider<ChecksApiService> apiServiceProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<LocalUserDataSource> dataSourceProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<AppRepositories> userSessionProvider,
      Provider<VersionChecker> featureFlagsProvider) {
    this.settingsPrefsProvider = settingsPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public UserRequestsPresenter get() {
    // Every call builds a new presenter from freshly requested provider values.
    return newInstance(settingsPrefsProvider.get(), apiServiceProvider.get(),
        dateUtilsProvider.get(), dataSourceProvider.get(), dataRepositoryProvider.get(),
        userSessionProvider.get(), featureFlagsProvider.get());
  }

  /**
   * Lets callers that already hold the dependencies build a presenter without providers.
   */
  public static UserRequestsPresenter newInstance(SettingsPrefs settingsPrefs,
      ChecksApiService apiService, DateUtils dateUtils, LocalUserDataSource dataSource,
      DataRepository dataRepository, AppRepositories userSession, VersionChecker featureFlags) {
    return new UserRequestsPresenter(settingsPrefs, apiService, dateUtils, dataSource,
        dataRepository, userSession, featureFlags);
  }
}
