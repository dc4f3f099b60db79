/*
 * Permissions, each with an explicit integer code that DataRepository.getPeriods uses as a lookup
 * key. The codes do not follow declaration order and are not contiguous.
 */
package features;

public enum Permission {

    NONE(0),
    ROSTERS_VIEWING(1),
    WORK_DEMAND_VIEWING(2),
    AVAILABILITY_EDITING(3),
    REQUEST_HOLIDAY(4),
    WITHDRAW_HOLIDAY(13),
    WORKING_HOUR_ADD(46);

    private final int value;

    Permission(int value) {
        this.value = value;
    }

    int getValue() {
        return value;
    }
}
