/*
 * Shared shape of roster rows: view type, dimension, optional title resource, content.
 */
package app.calrovio

interface CalroVioItem {
    var dimensionViewType: RosterViewType
    val dimensionType: CalroVioType
    val titleResId: Int?
    var content: Any?
}
