package app.component;

import app.garvemex.GarveMexFragment;
import agenda.PresenterFactory;
import workinghour.WorkingHourDetailFragment;

/**
 * The method names do not describe their targets; the parameter type decides which fragment each
 * call injects.
 */
public interface ViewInjector {
    void injectReceiver(GarveMexFragment garveMexFragment);

    void injectService(WorkingHourDetailFragment workingHoursPagerFragment);

    interface ViewComponentBuilder {
        ViewInjector build();

        ViewComponentBuilder withModule(PresenterFactory presenterFactory);
    }


}
