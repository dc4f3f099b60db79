/*
 * Pairs a dimension type with how many filters are currently selected for it.
 */
package com.galtaren.checks.domain.model.filter

import com.galtaren.checks.data.model.DimensionType

data class DimensionFilterOptionItem(val dimensionType: DimensionType, val selectedFilterCount: Int)
