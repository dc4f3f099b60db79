/*
 * Screens implementing it receive the registry that values are looked up from.
 */
package view

import app.dimensions.DimensionRegistry
import mvp.BaseView

/**
 * A screen that shows values looked up in the dimension registry.
 */
interface DimensionsView : BaseView {
    fun bindDimensions(dimensions: DimensionRegistry)
}
