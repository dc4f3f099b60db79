/*
 * Base item for the dimension lists, holding an optional id, name and code plus a sort key and
 * extra fields. getTitle supplies the displayed title and falls back to a per-subtype placeholder
 * string when the item has no usable id or name. The companion supplies a default instance, a
 * null-safe sort comparator and a converter from stored extra-field models.
 */
package app.dimensions

import android.content.res.Resources
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.Dimensions.ExtraFieldsModel
import io.realm.RealmList
import java.io.Serializable

open class ItemUnit @JvmOverloads constructor(
        var id: Int?,
        var name: String?,
        var code: String?,
        private val sortOrder: Int,
        val extraFields: List<ExtraFieldUnit> = emptyList()
) : Serializable {

    /**
     * Creates the placeholder item with id -1, which hasNoId treats the same as a null id.
     */
    constructor() : this(-1, "", "", -1)

    fun hasNoId(): Boolean {
        return id == null || id == -1
    }

    fun getTitle(resources: Resources?): String {
        if (resources == null) return ""
        // The stored name is used only when it is non-null and the id is set; for example, an item
        // with id -1 and name "X" still gets the placeholder title.
        return if (name != null && !hasNoId()) {
            name!!
        } else when (this) {
            is CommentItemUnit -> {
                resources.getString(R.string.title_empty_comment)
            }
            is LocationItem -> {
                resources.getString(R.string.title_empty_location)
            }
            is ProjectItem -> {
                resources.getString(R.string.title_empty_project)
            }
            is TaskItem -> {
                resources.getString(R.string.title_empty_task)
            }
            is TimeItem -> {
                resources.getString(R.string.title_empty_time_item)
            }
            is TimeRange -> {
                resources.getString(R.string.title_empty_time)
            }
            is StatusItemUnit -> {
                resources.getString(R.string.title_empty_status)
            }
            is PersonItem -> {
                resources.getString(R.string.title_empty_person)
            }
            else -> {
                ""
            }
        }
    }

    companion object {
        var defaultInstance: ItemUnit = ItemUnit()

        /**
         * Orders by sortOrder ascending, and null items come first because their key is null.
         */
        val sortComparator: Comparator<ItemUnit?> = compareBy(nullsFirst(naturalOrder<Int>())) { item: ItemUnit? -> item?.sortOrder }

        val defaultId: Int?
            get() = defaultInstance.id

        /**
         * Converts RealmList of ExtraFieldsModel to List of ExtraFieldUnit
         */
        protected fun toExtraFields(extraFieldsModels: RealmList<ExtraFieldsModel>?): List<ExtraFieldUnit> {
            // A null list yields an empty list, matching the constructor default for extraFields.
            if (extraFieldsModels == null) {
                return emptyList()
            }
            val extraFieldUnits = mutableListOf<ExtraFieldUnit>()
            for (extraFieldsModel in extraFieldsModels) {
                extraFieldUnits.add(ExtraFieldUnit(
                        sortOrder = extraFieldsModel.sortOrder,
                        valueText = extraFieldsModel.valueText,
                        valueDate = extraFieldsModel.valueDate,
                        name = extraFieldsModel.name))
            }
            return extraFieldUnits
        }
    }
}
