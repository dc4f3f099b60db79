/*
 * Contract for asking which kind of heartbeat applies to a name. The enum's integer values run
 * from 0 for NONE to 3 for COMBINED.
 */
package heartbeat;

public interface HeartbeatInfo {
    public HeartbeatType checkHeartbeat(String currentDate);

    enum HeartbeatType {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3),;

        private final int value;

        HeartbeatType(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }
    }
}
