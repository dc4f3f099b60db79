package roster.contract

import mvp.BaseView

/**
 * Roster view contract: a deleted roster, and the refresh start and stop hooks.
 */
interface RosterContractView : BaseView {

    fun onRosterDeleted()

    fun onRefresh()

    fun stopRefreshing()

}
