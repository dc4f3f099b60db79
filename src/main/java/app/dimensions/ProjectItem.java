/*
 * Wraps a project model as an ItemUnit with a primitive historic flag, which activeProjects
 * filters on.
 */
package app.dimensions;

import com.galtaren.checks.data.model.Dimensions.ProjectModel;

public class ProjectItem extends ItemUnit {
    private boolean historic;

    public ProjectItem(ProjectModel m) {
        super(m.getID(), m.getName(), m.getCode(), m.getSortOrder());
        historic = m.isHistoric();
    }

    public boolean isHistoric() {
        return historic;
    }

    /**
     * The no-argument constructor leaves historic false, so the item counts as active.
     */
    public ProjectItem() {}
}
