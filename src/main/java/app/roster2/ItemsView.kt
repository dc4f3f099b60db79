package app.roster2

import mvp.BaseView
import app.comments.Roster
import app.dimensions.PersonItem

/**
 * View contract for showing, hiding, refreshing and clearing person items.
 */
interface ItemsView : BaseView {
    fun setListener(listener: Roster)
    fun showItems(items: List<PersonItem>)
    fun hideItems()
    fun refresh()
    fun clear()
}
