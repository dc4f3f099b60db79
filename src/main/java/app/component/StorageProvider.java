package app.component;

import storage.Storage;
import validation.NullChecker;

import javax.inject.Provider;

public final class StorageProvider implements Provider {
    private final StorageModule module;

    public StorageProvider(StorageModule module) {
        this.module = module;
    }

    /**
     * Hands out the single Storage held by the module, so every consumer of this provider shares
     * it.
     */
    @Override
    public Storage get() {
        return getStorage(module);
    }

    public static StorageProvider create(StorageModule module) {
        return new StorageProvider(module);
    }

    public static Storage getStorage(StorageModule module) {
        return NullChecker.checkNotNull(module.getStorage());
    }
}
