/*
 * Adapts PresenterFactory to javax.inject.Provider. Each get call pulls a value from every
 * dependency provider in a fixed order and asks the factory for a presenter. The dependency
 * providers are kept rather than their values, so their own scoping decides whether instances are
 * shared between calls. create is a static counterpart of the constructor, and createPresenter
 * builds a presenter from values that are already resolved.
 */
package agenda;

import app.data.repository.DimensionsRepository;
import app.data.repository.RosterRepository;
import app.data.repository.RosterShiftRepository;
import app.remote.AuthServiceProvider;
import app.ui.contract.SelectionView;
import app.version.VersionChecker;
import realization.RealizationCache;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterProvider implements Provider<SelectionView> {
  /**
   * Its mode decides which presenter get returns and which dependencies are used, but all six
   * providers are still called on every get.
   */
  private final PresenterFactory factory;

  private final Provider<DimensionsRepository> dimensionsRepositoryProvider;

  private final Provider<RosterRepository> rosterRepositoryProvider;

  private final Provider<RosterShiftRepository> rosterShiftRepositoryProvider;

  private final Provider<RealizationCache> realizationCacheProvider;

  private final Provider<VersionChecker> versionCheckerProvider;

  private final Provider<AuthServiceProvider> authServiceProviderProvider;

  public PresenterProvider(
      PresenterFactory factory,
      Provider<DimensionsRepository> dimensionsRepositoryProvider,
      Provider<RosterRepository> rosterRepositoryProvider,
      Provider<RosterShiftRepository> rosterShiftRepositoryProvider,
      Provider<RealizationCache> realizationCacheProvider,
      Provider<VersionChecker> versionCheckerProvider,
      Provider<AuthServiceProvider> authServiceProviderProvider) {
    this.factory = factory;
    this.dimensionsRepositoryProvider = dimensionsRepositoryProvider;
    this.rosterRepositoryProvider = rosterRepositoryProvider;
    this.rosterShiftRepositoryProvider = rosterShiftRepositoryProvider;
    this.realizationCacheProvider = realizationCacheProvider;
    this.versionCheckerProvider = versionCheckerProvider;
    this.authServiceProviderProvider = authServiceProviderProvider;
  }

  /**
   * All six provider get calls run before the factory is consulted. This happens even in AGENDA
   * mode, which uses only three of them, so a failing provider makes this call fail regardless of
   * mode.
   */
  @Override
  public SelectionView get() {
    return createPresenter(
        factory,
        dimensionsRepositoryProvider.get(),
        rosterRepositoryProvider.get(),
        rosterShiftRepositoryProvider.get(),
        realizationCacheProvider.get(),
        versionCheckerProvider.get(),
        authServiceProviderProvider.get());
  }

  /**
   * Only wraps the arguments and resolves nothing, so none of the providers is called until get
   * runs.
   */
  public static PresenterProvider create(
      PresenterFactory factory,
      Provider<DimensionsRepository> dimensionsRepositoryProvider,
      Provider<RosterRepository> rosterRepositoryProvider,
      Provider<RosterShiftRepository> rosterShiftRepositoryProvider,
      Provider<RealizationCache> realizationCacheProvider,
      Provider<VersionChecker> versionCheckerProvider,
      Provider<AuthServiceProvider> authServiceProviderProvider) {
    return new PresenterProvider(
        factory,
        dimensionsRepositoryProvider,
        rosterRepositoryProvider,
        rosterShiftRepositoryProvider,
        realizationCacheProvider,
        versionCheckerProvider,
        authServiceProviderProvider);
  }

  /**
   * Static, so a presenter can be built from ready dependencies without a provider instance; the
   * factory result passes through Preconditions.checkNotNull.
   */
  public static SelectionView createPresenter(
      PresenterFactory factory,
      DimensionsRepository dimensionsRepository,
      RosterRepository rosterRepository,
      RosterShiftRepository rosterShiftRepository,
      RealizationCache realizationCache,
      VersionChecker versionChecker,
      AuthServiceProvider authServiceProvider) {
    // checkNotNull throws NullPointerException if the factory returns null, so a caller never
    // receives a null presenter. An unsupported mode surfaces as the factory's
    // IllegalArgumentException instead.
    return Preconditions.checkNotNull(
        factory.createPresenter(
            dimensionsRepository, rosterRepository, rosterShiftRepository, realizationCache, versionChecker, authServiceProvider));
  }
}
