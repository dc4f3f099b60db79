/*
 * Holds optional resource and colour values plus a required unit; only showBadgeIcon can change
 * after construction.
 */
package model2

import app.dimensions.ItemUnit

data class RosterRequestDetail(
    val nameConcatResId: Int? = null,
    val resId: Int? = null,
    val backgroundColor: Int? = null,
    val dimensionUnit: ItemUnit,
    var showBadgeIcon: Boolean = false
)
