/*
 * Singleton InstanceFactory that builds a HeartbeatController from a component container. It pulls
 * the Context and the set of HeartbeatSource instances that HeartbeatController.getComponent
 * declares as dependencies.
 */
package heartbeat;

import android.content.Context;

import components.ComponentContainer;
import components.InstanceFactory;

final class ComponentFactory implements InstanceFactory {
    private static final ComponentFactory INSTANCE = new ComponentFactory();

    private ComponentFactory() { }

    public static InstanceFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Object create(ComponentContainer container) {
        return new HeartbeatController(container.get(Context.class), container.setOf(HeartbeatSource.class));
    }
}
