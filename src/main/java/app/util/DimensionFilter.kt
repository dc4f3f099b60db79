/*
 * Looks up one registry list per dimension type and can narrow it with a predicate.
 * filterDimensions calls getDimensionsByType, filters the result and casts it to the element type
 * the caller asks for.
 */
package app.util

import app.dimensions.DimensionRegistry
import app.dimensions.ItemUnit
import com.galtaren.checks.data.model.DimensionType

/**
 * Liefert die Dimensionslisten einer [DimensionRegistry] nach [DimensionType].
 */
object DimensionFilter {

    /**
     * A null type, or one with no branch here, yields a new empty mutable list rather than an
     * error.
     */
    fun getDimensionsByType(
        dimensions: DimensionRegistry,
        type: DimensionType?
    ): List<ItemUnit> = when (type) {
        DimensionType.Time -> dimensions.activeTimes()
        DimensionType.Task -> dimensions.activeTasks()
        DimensionType.Location -> dimensions.availableLocations()
        DimensionType.TimeItem -> dimensions.activeTimeItems()
        DimensionType.PositiveTimeItem -> dimensions.paidTimeItems()
        DimensionType.NegativeTimeItem -> dimensions.unpaidTimeItems()
        DimensionType.CommentItems -> dimensions.availableChoices()
        DimensionType.Project -> dimensions.activeProjects()
        else -> mutableListOf()
    }

    /**
     * Dimensionen nach Typ und optionalem Prädikat filtern.
     *
     * @param predicate Filterprädikat angewendet auf jedes Element (Standard: immer true)
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ItemUnit> filterDimensions(
        dimensions: DimensionRegistry,
        type: DimensionType?,
        predicate: (ItemUnit) -> Boolean = { true }
    ): List<T> {
        // The cast is unchecked, so a wrong T fails only later, when an element is read as T.
        return getDimensionsByType(dimensions, type)
            .filter { predicate(it) } as List<T>
    }
}
