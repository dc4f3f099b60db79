/*
 * Declares the injection entry points for the availability and user-requests screens, plus the
 * builder that creates this injector. Each inject overload forwards to the matching injectX
 * method. Overloads are picked by the argument's compile-time type. The builder's with methods
 * return the builder for chaining, and build is called last.
 */
package app.component;

import com.galtaren.checks.ui.availability.AvailabilityActivity;
import com.galtaren.checks.ui.userRequests.UserRequestsActivity;

public interface ActivityInjector {


    void injectAvailability(AvailabilityActivity activity);

    void injectUserRequests(UserRequestsActivity activity);

    default void inject(AvailabilityActivity activity) { injectAvailability(activity); }

    default void inject(UserRequestsActivity activity) { injectUserRequests(activity); }

    interface ActivityComponentBuilder {
        ActivityComponentBuilder withActivityModule(ActivityModule activityModule);

        ActivityComponentBuilder withDialogModule(ConfirmationDialogFactory alertDialog);

        ActivityComponentBuilder withStorageModule(StorageModule storageModule);

        ActivityInjector build();

        /**
         * These three shorter names forward to the with methods, so either spelling chains the
         * same builder.
         */
        default ActivityComponentBuilder activityModule(ActivityModule activityModule) { return withActivityModule(activityModule); }

        default ActivityComponentBuilder confirmationDialogFactory(ConfirmationDialogFactory factory) { return withDialogModule(factory); }

        default ActivityComponentBuilder storageModule(StorageModule storageModule) { return withStorageModule(storageModule); }
    }
}
