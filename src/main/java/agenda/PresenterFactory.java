/*
 * Picks which presenter to build from a mode fixed at construction. createPresenter takes the full
 * set of dependencies and passes each variant only the ones it needs.
 */
package agenda;

import app.data.repository.DimensionsRepository;
import app.data.repository.RosterRepository;
import app.data.repository.RosterShiftRepository;
import app.remote.AuthServiceProvider;
import app.roster.edit.GarveMexPresenter;
import app.ui.contract.SelectionView;
import app.version.VersionChecker;
import realization.RealizationCache;
import realization.WorkingHoursPresenter;

public class PresenterFactory {

    /**
     * The mode is chosen once per factory and never changes, so one factory always yields the same
     * presenter type.
     */
    public enum PresenterType {
        AGENDA,
        WORKING_HOURS
    }

    private final PresenterType presenterType;

    public PresenterFactory(PresenterType presenterType) {
        this.presenterType = presenterType;
    }

    private SelectionView createAgendaPresenter(DimensionsRepository repository, RosterRepository dataRepository, RosterShiftRepository settingsService) {
        // GarveMexPresenter takes the shift repository second and the roster repository third, the
        // reverse of this method's parameter order.
        return new GarveMexPresenter(repository, settingsService, dataRepository);
    }

    private SelectionView createWorkingHoursPresenter(DimensionsRepository repository, RosterRepository dataRepository, RosterShiftRepository settingsService, RealizationCache rosterCache, VersionChecker jobServiceManager, AuthServiceProvider remoteService) {
        return new WorkingHoursPresenter(repository, settingsService, dataRepository, rosterCache, jobServiceManager, remoteService);
    }

    /**
     * On the AGENDA branch, rosterCache, jobServiceManager and remoteService are not used.
     */
    SelectionView createPresenter(DimensionsRepository repository, RosterRepository dataRepository, RosterShiftRepository settingsService, RealizationCache rosterCache, VersionChecker jobServiceManager, AuthServiceProvider remoteService) {
        switch (presenterType) {
            case AGENDA:
                return createAgendaPresenter(repository, dataRepository, settingsService);

            case WORKING_HOURS:
                return createWorkingHoursPresenter(repository, dataRepository, settingsService, rosterCache, jobServiceManager, remoteService);
        }
        // Reached only if a PresenterType constant has no case above. A null presenterType never
        // gets here, because the switch itself throws NullPointerException.
        throw new IllegalArgumentException("Not supported");
    }
}
