/*
 * Row with EMPTY view type and no content by default; caller gives dimension and title.
 */
package app.calrovio

data class EmptyDimensionModel(
    override var dimensionViewType: RosterViewType = RosterViewType.EMPTY,
    override val dimensionType: CalroVioType,
    override val titleResId: Int?,
    override var content: Any? = null,
) : CalroVioItem
