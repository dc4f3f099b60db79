/*
 * Adapts an optional status model to an ItemUnit, using -1 for a missing id or sort order, and
 * bases equality and hash solely on the wrapped model, so two units built without a model are
 * equal.
 */
package app.dimensions

import com.galtaren.checks.data.model.Dimensions.StatusModel

class StatusItemUnit @JvmOverloads constructor(
        private val statusModel: StatusModel? = null
) : ItemUnit(statusModel?.id ?: -1, statusModel?.name, statusModel?.code, statusModel?.sortOrder ?: -1) {


    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is StatusItemUnit) return false

        if (statusModel != o.statusModel) return false

        return true
    }

    override fun toString(): String {
        return "StatusItemUnit(statusModel=$statusModel)"
    }

    override fun hashCode(): Int {
        return statusModel?.hashCode() ?: 0
    }
}
