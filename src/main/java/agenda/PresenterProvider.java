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

/**
 * Builds a new presenter on every get(), asking each dependency provider again each time.
 */
public final class PresenterProvider implements Provider<SelectionView> {
  private final PresenterFactory factory;

  private final Provider<DimensionsRepository> agendaProvider;

  private final Provider<RosterRepository> userProvider;

  private final Provider<RosterShiftRepository> settingsProvider;

  private final Provider<RealizationCache> rosterProvider;

  private final Provider<VersionChecker> holidayProvider;

  private final Provider<AuthServiceProvider> sessionProvider;

  public PresenterProvider(
      PresenterFactory factory,
      Provider<DimensionsRepository> agendaProvider,
      Provider<RosterRepository> userProvider,
      Provider<RosterShiftRepository> settingsProvider,
      Provider<RealizationCache> rosterProvider,
      Provider<VersionChecker> holidayProvider,
      Provider<AuthServiceProvider> sessionProvider) {
    this.factory = factory;
    this.agendaProvider = agendaProvider;
    this.userProvider = userProvider;
    this.settingsProvider = settingsProvider;
    this.rosterProvider = rosterProvider;
    this.holidayProvider = holidayProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SelectionView get() {
    // All six providers are resolved before the factory runs, including the three AGENDA does not
    // use.
    return createPresenter(
        factory,
        agendaProvider.get(),
        userProvider.get(),
        settingsProvider.get(),
        rosterProvider.get(),
        holidayProvider.get(),
        sessionProvider.get());
  }

  public static PresenterProvider create(
      PresenterFactory factory,
      Provider<DimensionsRepository> agendaProvider,
      Provider<RosterRepository> userProvider,
      Provider<RosterShiftRepository> settingsProvider,
      Provider<RealizationCache> rosterProvider,
      Provider<VersionChecker> holidayProvider,
      Provider<AuthServiceProvider> sessionProvider) {
    return new PresenterProvider(
        factory,
        agendaProvider,
        userProvider,
        settingsProvider,
        rosterProvider,
        holidayProvider,
        sessionProvider);
  }

  /**
   * Static, so a presenter can be built from ready dependencies without a provider instance; the
   * factory result passes through Preconditions.checkNotNull.
   */
  public static SelectionView createPresenter(
      PresenterFactory factory,
      DimensionsRepository agendaRepo,
      RosterRepository userRepo,
      RosterShiftRepository settingsService,
      RealizationCache rosterRepo,
      VersionChecker holidayRepo,
      AuthServiceProvider sessionService) {
    return Preconditions.checkNotNull(
        factory.createPresenter(
            agendaRepo, userRepo, settingsService, rosterRepo, holidayRepo, sessionService));
  }
}
