/*
 * Chosen dimension value row: SELECTED_DIMENSION view, content required, title optional.
 */
package app.calrovio

data class SelectedCalroVio(
    override var dimensionViewType: RosterViewType = RosterViewType.SELECTED_DIMENSION,
    override val dimensionType: CalroVioType,
    override val titleResId: Int? = null,
    override var content: Any?,
) : CalroVioItem
