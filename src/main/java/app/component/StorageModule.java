package app.component;

import views.DeleteDialogView;

/**
 * Holds one DeleteDialogView; getStorage always returns that same instance.
 */
public class StorageModule {

    private final DeleteDialogView storage;

    public StorageModule(DeleteDialogView storage) {
        this.storage = storage;
    }

    DeleteDialogView getStorage() {
        return storage;
    }
}
