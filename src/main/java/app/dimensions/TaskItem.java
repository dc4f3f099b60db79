/*
 * Wraps a task model as an ItemUnit with a boxed historic flag and a copied sort order. The
 * byOrder comparator orders tasks by that value for the registry's activeTasks.
 */
package app.dimensions;

import com.galtaren.checks.data.model.Dimensions.TaskModel;

import java.util.Comparator;

public class TaskItem extends ItemUnit {
    private int sortOrder3;

    public static Comparator<TaskItem> byOrder = (a, b) -> {
        return compareBySortOrder(a, b);
    };

    public TaskItem(TaskModel m) {
        super(m.getID(), m.getName(), m.getCode(), m.getSortOrder());
        historic = m.getIsHistoric();
        m.getCalculatedColor();
        sortOrder3 = m.getSortOrder();
    }

    private static int compareBySortOrder(TaskItem a, TaskItem b) {
        // Integer.compare avoids the overflow that subtracting two sort orders could cause.
        return Integer.compare(a.getSortOrder(), b.getSortOrder());
    }

    private Boolean historic;

    public int getSortOrder() {
        return sortOrder3;
    }

    public Boolean getHistoric() {
        return historic;
    }

    /**
     * The no-argument constructor leaves historic null, and activeTasks throws on unboxing that
     * null.
     */
    public TaskItem() {}
}
