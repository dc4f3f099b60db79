/*
 * Singleton ThreadFactory that gives every thread it creates the same fixed name. It sets no
 * daemon flag or priority, so each new thread inherits those from the thread that creates it.
 */
package heartbeat;

import java.util.concurrent.ThreadFactory;

final class HeartbeatThreadFactory implements ThreadFactory {
    private static final HeartbeatThreadFactory INSTANCE = new HeartbeatThreadFactory();

    private HeartbeatThreadFactory() { }

    public static ThreadFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "heartbeat-information-executor");
    }
}
