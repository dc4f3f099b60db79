/*
 * Feature flags, each with an explicit integer code used as a lookup key by
 * DataRepository.getSystemSettings. Reordering or inserting constants does not change existing
 * codes.
 */
package features;

public enum Feature {

    BraveVan(1),
    Availability(2),
    Messages(3),
    Statistics(4),
    WorkingHours(5),
    IsHideTimeName(6),
    IsShowTimeLine(7),
    ShowReports(11)
    ;

    private final int value;

    Feature(int value) {
        this.value = value;
    }

    int getValue() {
        return value;
    }
}
