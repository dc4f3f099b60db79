/*
 * Holds one serializable extra field of an item, a name with an optional text or date value, and
 * compares by value across all four properties.
 */
package app.dimensions

import java.io.Serializable

class ExtraFieldUnit(
        val sortOrder: Int,
        val valueText: String?,
        val valueDate: String?,
        val name: String
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtraFieldUnit) return false

        if (sortOrder != other.sortOrder) return false
        if (valueText != other.valueText) return false
        if (valueDate != other.valueDate) return false
        if (name != other.name) return false

        return true
    }

    override fun toString(): String {
        return "ExtraFieldUnit(sortOrder=$sortOrder, valueText=$valueText, valueDate=$valueDate, name=$name)"
    }

    override fun hashCode(): Int {
        // Combines the four properties with the usual factor 31, starting from sortOrder and
        // treating null values as 0, so equal units hash alike.
        var result = sortOrder
        result = 31 * result + (valueText?.hashCode() ?: 0)
        result = 31 * result + (valueDate?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()

        return result
    }
}
