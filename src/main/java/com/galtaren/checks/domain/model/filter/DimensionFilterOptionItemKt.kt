/*
 * Maps each dimension type to string resource ids for the filter UI. One function gives the hint
 * shown in the search field, and the other gives the dimension's title.
 */
@file:JvmName("DimensionFilterOptionItemKt")

package com.galtaren.checks.domain.model.filter

import com.galtaren.Checks.R
import com.galtaren.checks.data.model.DimensionType

/**
 * Location, Task and Time each get their own hint, and any other type falls back to
 * R.string.empty_string.
 */
fun getFilterDimensionHintLabelResId(dimensionType: DimensionType): Int {
    return when (dimensionType) {
        DimensionType.Location -> R.string.hint_search_by_location
        DimensionType.Task -> R.string.hint_search_by_task
        DimensionType.Time -> R.string.hint_search_by_time
        else -> R.string.empty_string
    }
}

fun getFilterDimensionTypeLabelResId(dimensionType: DimensionType): Int {
    return when (dimensionType) {
        DimensionType.Location -> R.string.title_location
        DimensionType.Task -> R.string.title_task
        DimensionType.Time -> R.string.title_time
        else -> R.string.empty_string
    }
}
