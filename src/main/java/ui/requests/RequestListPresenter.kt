/*
 * Contract extending BaseView for a request list: loading state, refresh, search, item selection
 * and showing user items.
 */
package ui.requests

import app.model.UserItem
import mvp.BaseView

interface RequestListPresenter : BaseView {
    fun onLoadStarted()

    fun onItemSelected(position: Int)

    fun showRequests(requests: List<UserItem>)

    fun onRefresh()

    fun showLoading()

    fun hideLoading()

    fun onSearch(query: String)
}
