/*
 * Routes each fragment to its handler: the compiler picks an inject overload by the argument's
 * static type, and that overload calls the matching callback.
 */
package app.events

import app.dimension.DimensionFilterFragment

import filterview.FilterFragment

interface EventListener {
    fun onDimensionFilterFragment(fragment: DimensionFilterFragment)
    fun onFilterFragment(fragment: FilterFragment)

    fun inject(fragment: DimensionFilterFragment) = onDimensionFilterFragment(fragment)
    fun inject(fragment: FilterFragment) = onFilterFragment(fragment)
}
