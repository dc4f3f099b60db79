/*
 * Contract for the exchange screen: a loading indicator, a list of rosters or a single one, and
 * messages for no exchangeable roster or no selected person.
 */
package roster.exchange

import app.comments.Roster
import mvp.BaseView

interface ExchangeView : BaseView {
    fun onExchangeRequested()

    fun showNoExchangeableRosters()

    fun showNoPersonSelected()

    fun showLoading()

    fun hideLoading()

    fun showItems(items: List<Roster>)

    fun showItem(item: Roster)
}
