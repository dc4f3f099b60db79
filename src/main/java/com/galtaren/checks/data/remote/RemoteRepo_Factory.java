/*
 * Provider for RemoteRepo that pulls an API service, a settings store and an AppRepositories
 * instance from three injected providers and builds a new RemoteRepo on every get call. create
 * only wraps the providers; newInstance passes already resolved dependencies straight to the
 * constructor.
 */
package com.galtaren.checks.data.remote;

import com.galtaren.checks.data.remote.api.ChecksApiService;

import app.prefs.SettingsStore;

import javax.inject.Provider;

import app.remote.AppRepositories;

/**
 * Implements the raw Provider type, hence the unchecked suppression.
 */
@SuppressWarnings("unchecked")
public final class RemoteRepo_Factory implements Provider {
  private final Provider<ChecksApiService> checksApiServiceProvider;

  private final Provider<SettingsStore> localPersistentStorageProvider;

  private final Provider<AppRepositories> dimensionsManagerProvider;

  public RemoteRepo_Factory(
      Provider<ChecksApiService> checksApiServiceProvider,
      Provider<SettingsStore> localPersistentStorageProvider,
      Provider<AppRepositories> dimensionsManagerProvider) {
    this.checksApiServiceProvider = checksApiServiceProvider;
    this.localPersistentStorageProvider = localPersistentStorageProvider;
    this.dimensionsManagerProvider = dimensionsManagerProvider;
  }

  @Override
  public RemoteRepo get() {
    // The providers are resolved in constructor order on every call, so whether the dependencies
    // are shared or fresh depends on how those providers are scoped.
    return newInstance(
        checksApiServiceProvider.get(),
        localPersistentStorageProvider.get(),
        dimensionsManagerProvider.get());
  }

  public static RemoteRepo_Factory create(
      Provider<ChecksApiService> checksApiServiceProvider,
      Provider<SettingsStore> localPersistentStorageProvider,
      Provider<AppRepositories> dimensionsManagerProvider) {
    return new RemoteRepo_Factory(
        checksApiServiceProvider, localPersistentStorageProvider, dimensionsManagerProvider);
  }

  public static RemoteRepo newInstance(
      ChecksApiService ChecksApiService,
      SettingsStore LocalPersistentStorage,
      AppRepositories dimensionsManager) {
    return new RemoteRepo(ChecksApiService, LocalPersistentStorage, dimensionsManager);
  }
}
