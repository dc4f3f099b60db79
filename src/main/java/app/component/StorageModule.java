package app.component;

import storage.Storage;

/**
 * Holds one Storage; getStorage always returns that same instance.
 */
public class StorageModule {

    private final Storage storage;

    public StorageModule(Storage storage) {
        this.storage = storage;
    }

    Storage getStorage() {
        return storage;
    }
}
