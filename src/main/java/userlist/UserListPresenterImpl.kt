/*
 * Loads the user list and lets the view select, delete or refresh users. resume clears the stored
 * details, fetches users on the io scheduler and maps them to UserItems for the view. The same
 * details are kept in userList, in display order, so deleteUser can find the row position of a
 * user. attachView immediately passes the stored client code to the view.
 */
package userlist

import app.model.UserItem
import app.remote.UserRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.version.VersionChecker
import com.galtaren.checks.data.model.UserDetails
import com.galtaren.checks.data.remote.callback.CallbackWrapper
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable
import com.galtaren.checks.ui.base.BasePresenter2
import javax.inject.Inject
import ui.requests.RequestListPresenter
import ui.requests.RequestListView

class UserListPresenterImpl @Inject constructor(
    private val userRepository: UserRepository,

    private val apiVersionValidator: VersionChecker,
) : BasePresenter2<RequestListPresenter>(), RequestListView {
    /**
     * Kept in the same order as the items shown, so an index here is also a row position.
     */
    private val userList = ArrayList<UserDetails>()
    override fun attachView(view: RequestListPresenter) {
        setViewUnchecked(view)
        // The stored client code is pushed to the view right after attaching.
        this.view?.onSearch(userRepository.getClientCode())
    }

    override fun detachView() {
        setViewUnchecked(null)
    }

    override fun selectUser(userId: Int) {
        userRepository.selectUser(userId)
    }

    override fun showEmpty() {
        view?.showLoading()
    }

    override fun deleteUser(userItem: UserItem) {
        // Matches ids compared as Int; if nothing matches, the method returns without doing
        // anything.
        val user = userList.firstOrNull { it.getUserID()?.toInt() == userItem.id.toInt() } ?: return
        val selectedPosition = userList.indexOf(user)

        // The user is removed locally before the delete request is sent.
        userList.removeAt(selectedPosition)

        disposables.add(
            userRepository
                .deleteUser(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapperCompletable(view) {
                    override fun onComplete() {
                            // Reports the position the user had before removal.
                            view?.onItemSelected(selectedPosition)
                    }
                })
        )
    }

    override fun close() {
        // Logged in calls onRefresh, otherwise onLoadStarted.
        if (userRepository.isLoggedIn()) view?.onRefresh() else view?.onLoadStarted()
    }

    override fun resume() {
        view?.showLoading()
        // Cleared before fetching so reloads do not accumulate: 3 users loaded twice gives 3
        // entries, not 6.
        userList.clear()

            disposables.add(
                userRepository
                    .getUsers()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { hideProgress() }
                    .subscribeWith(object : CallbackWrapper<List<UserDetails>>(view) {
                        override fun onSuccess(userDetailList: List<UserDetails>) {
                                displayUsers(userDetailList)
                        }
                    }
                    )
            )
    }

    private fun displayUsers(list: List<UserDetails>) {
        val users = ArrayList<UserItem>(list.size)

        list.forEach {
            users.add(
                UserItem(
                    id = it.getUserID()?.toInt()!!,
                    userName = it.getName(),
                    isSelected = userRepository.isCurrentUser(it.getUserID().toInt()),
                    canEditUser = apiVersionValidator.isVersionSupported("4.7")
                )

            )
        }

        // Added after mapping, in the same order, so userList indices line up with the items
        // passed to showRequests.
        userList.addAll(list)

        view?.showRequests(users)
    }

    private fun hideProgress() {
        view?.hideLoading()
    }

}
