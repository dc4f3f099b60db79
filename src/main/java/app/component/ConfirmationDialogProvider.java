/*
 * Supplies a confirmation AlertDialog from a ConfirmationDialogFactory. Each get has the factory
 * build a new dialog, and the static buildDialog throws NullPointerException if the factory
 * returns null.
 */
package app.component;

import android.app.AlertDialog;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmationDialogProvider implements Provider {
    private final ConfirmationDialogFactory dialogFactory;

    public ConfirmationDialogProvider(ConfirmationDialogFactory dialogFactory) {
        this.dialogFactory = dialogFactory;
    }

    @Override
    public AlertDialog get() {
        return buildDialog(dialogFactory);
    }

    public static ConfirmationDialogProvider create(ConfirmationDialogFactory dialogFactory) {
        return new ConfirmationDialogProvider(dialogFactory);
    }

    public static AlertDialog buildDialog(ConfirmationDialogFactory dialogFactory) {
        return Preconditions.checkNotNull(dialogFactory.buildDialog());
    }
}
