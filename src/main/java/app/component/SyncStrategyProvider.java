/*
 * Supplies a RosterRepository from AppModule.provideSyncStrategy, which creates a new RosterCache
 * per call, so each get returns a distinct instance. A null result throws NullPointerException.
 */
package app.component;

import roster.store.RosterRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncStrategyProvider implements Provider {
    private final AppModule module;

    public SyncStrategyProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public RosterRepository get() {
        return provideSyncStrategy(module);
    }

    public static SyncStrategyProvider create(AppModule module) {
        return new SyncStrategyProvider(module);
    }

    public static RosterRepository provideSyncStrategy(AppModule module) {
        return Preconditions.checkNotNull(module.provideSyncStrategy());
    }
}
