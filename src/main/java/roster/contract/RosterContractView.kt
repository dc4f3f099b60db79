package roster.contract

import mvp.BaseView

/**
 * Roster view contract adding loading and start/stop hooks.
 */
interface RosterContractView : BaseView {

    fun showLoading()

    fun onRefresh()

    fun stopRefreshing()

}
