/*
 * A grouping option whose checked flag can change after creation and starts unchecked by default.
 */
package com.galtaren.checks.domain.model.filter

data class DimensionGroupByOptionItem(
    val groupingType: GroupingType,
    var isChecked: Boolean = false
)
