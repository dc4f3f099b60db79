/*
 * Wraps a time code model as an ItemUnit with its color, historic, positive and holiday flags and
 * a copied sort order. The registry splits these items into paid, unpaid and holiday lists from
 * the flags, and sorts each list with bySortOrder.
 */
package app.dimensions;

import com.galtaren.checks.data.model.Dimensions.TimeItemModel;

import java.util.Comparator;

public class TimeItem extends ItemUnit {
    private int sortOrder4;

    public static Comparator<TimeItem> bySortOrder = (a, b) -> {
        return compareBySortOrder(a, b);
    };

    private Boolean historic;
    private int color;
    /**
     * A boxed three-state flag: true means paid and false means unpaid. When it is null, the item
     * goes into neither list unless it has no id.
     */
    private Boolean positive;
    /**
     * A primitive flag, so the no-argument constructor leaves it false.
     */
    private boolean holiday;

    private static int compareBySortOrder(TimeItem a, TimeItem b) {
        // Integer.compare avoids the overflow that subtracting two sort orders could cause.
        return Integer.compare(a.getSortOrder(), b.getSortOrder());
    }

    public TimeItem(TimeItemModel t) {
        super(t.getID(), t.getName(), t.getCode(), t.getSortOrder());
        historic = t.getIsHistoric();
        color = t.getCalculatedColor();
        positive = t.getIsPositive();
        sortOrder4 = t.getSortOrder();
        holiday = t.isHoliday();
    }

    public int getColor() {
        return color;
    }

    public int getSortOrder() {
        return sortOrder4;
    }

    public Boolean getHistoric() {
        return historic;
    }

    public boolean isHoliday() {
        return holiday;
    }

    public Boolean isPositive() {
        return positive;
    }

    public TimeItem() {}
}
