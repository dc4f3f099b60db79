/*
 * Declares injection for two view-level fragments, plus the builder that produces this injector
 * once given a PresenterFactory. The inject overloads forward to the uniquely named methods and
 * are picked by compile-time type.
 */
package app.component;

import app.garvemex.GarveMexFragment;
import agenda.PresenterFactory;
import workinghour.WorkingHourDetailFragment;

public interface ViewInjector {
    void injectReceiver(GarveMexFragment garveMexFragment);

    void injectService(WorkingHourDetailFragment workingHoursPagerFragment);

    default void inject(GarveMexFragment garveMexFragment) { injectReceiver(garveMexFragment); }

    default void inject(WorkingHourDetailFragment workingHourDetailFragment) { injectService(workingHourDetailFragment); }

    interface ViewComponentBuilder {
        ViewInjector build();

        ViewComponentBuilder withModule(PresenterFactory presenterFactory);

        default ViewComponentBuilder module(PresenterFactory presenterFactory) { return withModule(presenterFactory); }

        /**
         * module and presenterFactory are aliases: both forward to withModule and return the
         * builder for chaining.
         */
        default ViewComponentBuilder presenterFactory(PresenterFactory presenterFactory) { return withModule(presenterFactory); }
    }


}
