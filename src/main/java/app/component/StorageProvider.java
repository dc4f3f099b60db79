package app.component;

import views.DeleteDialogView;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageProvider implements Provider {
    private final StorageModule module;

    public StorageProvider(StorageModule module) {
        this.module = module;
    }

    /**
     * Hands out the single DeleteDialogView held by the module, so every consumer of this provider
     * shares it.
     */
    @Override
    public DeleteDialogView get() {
        return getStorage(module);
    }

    public static StorageProvider create(StorageModule module) {
        return new StorageProvider(module);
    }

    public static DeleteDialogView getStorage(StorageModule module) {
        return Preconditions.checkNotNull(module.getStorage());
    }
}
