/*
 * Comment row with COMMENT view by default; caller supplies dimension, title and content.
 */
package app.calrovio

data class CommentCalroVio(
    override var dimensionViewType: RosterViewType = RosterViewType.COMMENT,
    override val dimensionType: CalroVioType,
    override val titleResId: Int?,
    override var content: Any?,
) : CalroVioItem
