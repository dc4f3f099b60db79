/*
 * Comment item row needing only content; view and dimension default to COMMENT_ITEM, no title.
 */
package app.calrovio

data class CommentItemCalroVio(
    override var dimensionViewType: RosterViewType = RosterViewType.COMMENT_ITEM,
    override val dimensionType: CalroVioType = CalroVioType.COMMENT_ITEM,
    override val titleResId: Int? = null,
    override var content: Any?
) : CalroVioItem
