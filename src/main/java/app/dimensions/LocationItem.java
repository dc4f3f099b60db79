/*
 * Wraps a location model as an ItemUnit and adds its historic flag and a sort order. The byOrder
 * comparator reads that sort order, and the registry's availableLocations uses it.
 */
package app.dimensions;

import com.galtaren.checks.data.model.Dimensions.LocationModel;

import java.util.Comparator;

public class LocationItem extends ItemUnit {
    private int sortOrder2;

    public static Comparator<LocationItem> byOrder = (a, b) -> {
        return compareBySortOrder(a, b);
    };

    public LocationItem(LocationModel m) {
        super(m.getID(), m.getName(), m.getCode(), m.getSortOrder(), ItemUnit.Companion.toExtraFields(m.getExtraFieldsList()));
        historic = m.getIsHistoric();
        m.getCalculatedColor();
        // The comparator and getSortOrder read this copied value.
        sortOrder2 = m.getSortOrder();
    }

    private static int compareBySortOrder(LocationItem a, LocationItem b) {
        return Integer.compare(a.getSortOrder(), b.getSortOrder());
    }

    private Boolean historic;

    public int getSortOrder() {
        return sortOrder2;
    }

    public Boolean getHistoric() {
        return historic;
    }

    /**
     * The no-argument constructor leaves historic null and the sort order 0.
     */
    public LocationItem() {}
}
