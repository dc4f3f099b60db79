/*
 * Pairs an ItemUnit with a mutable selection flag that starts unselected.
 */
package com.galtaren.checks.data.model.filter

import app.dimensions.ItemUnit

data class FilterItem(
    val dimension: ItemUnit,
    var isSelected: Boolean = false
)
