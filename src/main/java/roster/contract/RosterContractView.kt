package roster.contract

import app.base.BaseView

/**
 * Roster view contract adding loading and start/stop hooks.
 */
interface RosterContractView : BaseView {

    fun showLoading()

    fun onRefresh()

    fun stopRefreshing()

}
