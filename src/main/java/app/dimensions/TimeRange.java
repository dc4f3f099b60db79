/*
 * Wraps a time range model as an ItemUnit with start and end values, a boxed historic flag and a
 * copied sort order. The byOrder comparator sorts only by sort order and is used by the registry's
 * activeTimes. Start and end are stored exactly as the model gives them.
 */
package app.dimensions;

import com.galtaren.checks.data.model.Dimensions.TimeModel;

import java.util.Comparator;

public class TimeRange extends ItemUnit {
    private int sortOrder5;
    private int startTime;
    private int endTime;

    public static Comparator<TimeRange> byOrder = (a, b) -> {
        return compareBySortOrder(a, b);
    };

    public TimeRange(TimeModel t) {
        super(t.getID(), t.getName(), t.getCode(), t.getSortOrder());
        historic = t.getIsHistoric();
        t.getCalculatedColor();
        startTime = t.getStartTime();
        endTime = t.getEndTime();
        // intValue() forces an unboxing, so a null start-day offset makes construction throw
        // NullPointerException.
        t.getStartDayOffset().intValue();
        sortOrder5 = t.getSortOrder();
    }

    private static int compareBySortOrder(TimeRange a, TimeRange b) {
        // Integer.compare avoids the overflow that subtracting two sort orders could cause.
        return Integer.compare(a.getSortOrder(), b.getSortOrder());
    }

    public int getEndTime() {
        return endTime;
    }

    public int getSortOrder() {
        return sortOrder5;
    }

    public int getStartTime() {
        return startTime;
    }

    private Boolean historic;

    public Boolean getHistoric() {
        return historic;
    }

    /**
     * The no-argument constructor leaves historic null, and activeTimes throws on unboxing that
     * null.
     */
    public TimeRange() {}
}
