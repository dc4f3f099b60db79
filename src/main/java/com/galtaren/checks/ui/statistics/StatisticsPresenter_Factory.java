/*
 * Builds StatisticsPresenter instances for dependency injection. Each call to get reads one value
 * from each of the five providers and passes them to newInstance. newInstance calls the
 * constructor in this order: API service, date utils, settings, local data source, repository.
 * Whether those dependencies are shared between presenters depends on the providers, not on this
 * factory.
 */
package com.galtaren.checks.ui.statistics;

import com.galtaren.checks.data.remote.api.ChecksApiService;

import app.util.DateUtils;

import app.prefs.SettingsPrefs;

import app.data.repository.LocalUserDataSource;

import features.DataRepository;

import javax.inject.Provider;

public final class StatisticsPresenter_Factory implements Provider<StatisticsPresenter> {
  private final Provider<ChecksApiService> apiServiceProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<SettingsPrefs> settingsPrefsProvider;

  private final Provider<LocalUserDataSource> dataSourceProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public StatisticsPresenter_Factory(Provider<ChecksApiService> apiServiceProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<SettingsPrefs> settingsPrefsProvider,
      Provider<LocalUserDataSource> dataSourceProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.settingsPrefsProvider = settingsPrefsProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public StatisticsPresenter get() {
    // Every call creates a new presenter.
    return newInstance(apiServiceProvider.get(), dateUtilsProvider.get(),
        settingsPrefsProvider.get(), dataSourceProvider.get(), dataRepositoryProvider.get());
  }

  /**
   * Lets callers that already hold the dependencies build a presenter without providers.
   */
  public static StatisticsPresenter newInstance(ChecksApiService apiService, DateUtils dateUtils,
      SettingsPrefs settingsPrefs, LocalUserDataSource dataSource, DataRepository dataRepository) {
    return new StatisticsPresenter(apiService, dateUtils, settingsPrefs, dataSource, dataRepository);
  }
}
