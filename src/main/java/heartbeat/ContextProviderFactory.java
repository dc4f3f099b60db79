/*
 * Keeps a Context and passes it to HeartbeatStore.create on each get call. HeartbeatController
 * wraps this provider in Lazy.
 */
package heartbeat;

import android.content.Context;

import inject.InstanceProvider;

final class ContextProviderFactory implements InstanceProvider {
    private final Context context;

    private  ContextProviderFactory(Context context) {
        this.context = context;
    }

    public static InstanceProvider create(Context context) {
        return new ContextProviderFactory(context);
    }

    @Override
    public Object get() {
        return HeartbeatStore.create(this.context);
    }
}
