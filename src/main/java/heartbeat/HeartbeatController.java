/*
 * Reports, for a given SDK name, whether a heartbeat is present for that SDK, globally, for both,
 * or for neither at the current time, by querying a HeartbeatStore. The container-facing
 * constructor wraps a ContextProviderFactory in Lazy to supply that store. getComponent declares
 * the Context and HeartbeatSource-set dependencies, which ComponentFactory reads in order to call
 * that constructor.
 */
package heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import components.Component;
import components.Dependency;
import components.Lazy;
import inject.InstanceProvider;

public class HeartbeatController implements HeartbeatInfo {

    private static final ThreadFactory THREAD_FACTORY;
    /**
     * get is called once for each of the two store queries in checkHeartbeat.
     */
    private InstanceProvider<HeartbeatStore> heartbeatStore;

    static {
        THREAD_FACTORY = HeartbeatThreadFactory.getInstance();
    }

    HeartbeatController(Context appContext, Set<HeartbeatSource> heartbeatSources) {
        this(new Lazy(ContextProviderFactory.create(appContext)), heartbeatSources,
             new ThreadPoolExecutor(0,1,30L, TimeUnit.SECONDS,
                     new LinkedBlockingQueue<>(), THREAD_FACTORY));
    }

    /**
     * Registers HeartbeatInfo as the provided interface, with a required Context and a set of
     * HeartbeatSource, and builds it through the ComponentFactory singleton.
     */
    public static Component<HeartbeatInfo> getComponent() {
        return Component.builder(HeartbeatInfo.class)
                .add(Dependency.required(Context.class))
                .add(Dependency.setOf(HeartbeatSource.class))
                .factory(ComponentFactory.getInstance())
                .build();
    }

    @Override
    public HeartbeatInfo.HeartbeatType checkHeartbeat(String sdkName) {
        // A single timestamp is taken and passed to both queries, so both judge the same instant.
        long millis = System.currentTimeMillis();
        boolean hasSdkHeartbeat = this.heartbeatStore.get().hasSdkHeartbeat(sdkName, millis);
        boolean hasGlobalHeartbeat = this.heartbeatStore.get().hasGlobalHeartbeat(millis);

        // COMBINED must be tested first, or the GLOBAL or SDK check would claim the case where
        // both are present. For example, SDK true with global false falls through to SDK.
        if(hasSdkHeartbeat && hasGlobalHeartbeat) {
            return HeartbeatType.COMBINED;
        }

        if(hasGlobalHeartbeat) {
            return HeartbeatType.GLOBAL;
        }

        if(hasSdkHeartbeat) {
            return HeartbeatType.SDK;
        }

        return HeartbeatType.NONE;
    }

    HeartbeatController(InstanceProvider<HeartbeatStore> heartbeatStore, Set<HeartbeatSource> heartbeatSources, Executor backgroundExecutor) {
        this.heartbeatStore = heartbeatStore;
    }
}
