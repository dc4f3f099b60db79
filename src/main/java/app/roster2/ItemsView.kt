package app.roster2

import mvp.BaseView
import app.comments.Roster
import app.dimensions.PersonItem

/**
 * View contract for the give-time screen: its roster, the person items, the progress bar and
 * the close after saving.
 */
interface ItemsView : BaseView {
    fun showRoster(roster: Roster)
    fun showItems(items: List<PersonItem>)
    fun hideProgress()
    fun onTimeEntrySaved()
    fun showProgress()
}
