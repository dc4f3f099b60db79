/*
 * Shows the user list in a RecyclerView and turns row taps into selection, edit or delete, while
 * forwarding add and edit requests to the parent fragment manager as fragment results. The
 * injected presenter drives the screen through the callbacks below, which fill the list, remove
 * rows, show progress, set the title or leave for another activity. The presenter is injected in
 * onAttach, attached after the views are wired in onViewCreated, and detached in onDestroyView.
 */
package app.changeuser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.UserItem
import app.ui.binding.ChangeUserListBinding
import app.users.UserListAdapter
import app.util.DateUtils
import com.galtaren.Checks.R
import com.galtaren.checks.ui.base.ViewBindingToolbarFragment
import com.galtaren.checks.ui.login.LoginActivity
import com.galtaren.checks.ui.splashScreen.SplashScreen
import javax.inject.Inject
import ui.requests.RequestListPresenter
import ui.requests.RequestListView

class ChangeUserFragment : ViewBindingToolbarFragment<ChangeUserListBinding>(ChangeUserListBinding::inflate), RequestListPresenter {

    @Inject
    lateinit var presenter: RequestListView

    /**
     * Built once per fragment instance, so the same adapter and its items outlive a view rebuild;
     * each row callback passes an action code and position to dispatchItemAction.
     */
    private val adapterLazy by lazy {
        UserListAdapter { action, pos -> dispatchItemAction(action, pos) }
    }

    companion object ChangeUserFragmentFactory {
        fun newInstance(): Fragment = ChangeUserFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Puts -1 under RES_USER_ID, where the edit result puts the item's real id, both via
     * parentFragmentManager.
     */
    private fun sendAddUserResult() {
        parentFragmentManager.setFragmentResult(
            "RC_ADD_NEW_USER",
            Bundle().apply { putInt("RES_USER_ID", -1) }
        )
    }

    private fun sendEditUserResult(item: UserItem) {
        parentFragmentManager.setFragmentResult(
            "RC_EDIT_USER",
            Bundle().apply { putInt("RES_USER_ID", item.id) }
        )
    }

    /**
     * Keeps at most one selected row: the old selection is found before the new item is marked,
     * otherwise firstOrNull could return the new item. Example: row 1 selected, tap row 3 gives
     * prevPos 1, row 3 set and redrawn, presenter told, row 1 cleared and redrawn. With no prior
     * selection, prevPos is -1 and the clearing step is skipped.
     */
    private fun selectItem(item: UserItem, position: Int) {
        if (item.isSelected) {
            return
        }
        val allItems = adapterLazy.items
        val prevPos = allItems.indexOf(allItems.firstOrNull { it.isSelected })
        item.isSelected = true
        adapterLazy.notifyItemChanged(position)
        presenter.selectUser(item.id)
        if (prevPos != -1) {
            allItems[prevPos].isSelected = false
            adapterLazy.notifyItemChanged(prevPos)
        }
    }

    private fun setupViews() {
        binding?.rvUserList?.adapter = adapterLazy
        binding?.rvUserList?.layoutManager = LinearLayoutManager(requireContext())
        binding?.toolbar?.rightAction?.visibility = View.INVISIBLE
        binding?.toolbar?.leftAction?.setOnClickListener {
            presenter.close()
        }
        binding?.btnAddNewUser?.setOnClickListener {
            sendAddUserResult()
        }
        // Tied to viewLifecycleOwner, so the back callback is removed with the view; back and the
        // toolbar's left action both call presenter.close.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    presenter.close()
                }
            }
        )
    }

    /**
     * Action codes other than the three constants do nothing.
     */
    private fun dispatchItemAction(action: Int, pos: Int) {
        val item = adapterLazy.getItem(pos)
        when (action) {
            UserListAdapter.ACTION_DETAILS -> selectItem(item, pos)
            UserListAdapter.ACTION_EDIT -> sendEditUserResult(item)
            UserListAdapter.ACTION_DELETE -> presenter.deleteUser(item)
        }
    }

    /**
     * Starts LoginActivity and finishes the host activity, so this screen is not left on the back
     * stack.
     */
    override fun onLoadStarted() {
        val intent = Intent(context, LoginActivity::class.java)
        requireActivity().startActivity(intent)
        requireActivity().finish()
    }

    override fun onItemSelected(pos: Int) {
        // Rows after pos shift up by one, so positions held elsewhere become stale.
        adapterLazy.items.removeAt(pos)
        adapterLazy.notifyItemRemoved(pos)
    }

    override fun showRequests(userItemList: List<UserItem>) {
        adapterLazy.setItems(userItemList)
    }

    override fun onRefresh() {
        val intent = Intent(context, SplashScreen::class.java)
        // Sends the current time from a UTC calendar as the CurrentDate extra.
        intent.putExtra("CurrentDate", DateUtils.newUtcCalendar().time)
        requireActivity().startActivity(intent)
        requireActivity().finish()
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.INVISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onViewCreated touches the lateinit presenter.
        appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wiring views first means presenter callbacks made during attachView find the adapter and
        // listeners ready.
        setupViews()
        presenter.attachView(this)
    }

    override fun onSearch(serverCode: String) {
        val title = getString(R.string.title_server_code, serverCode)
        binding?.toolbar?.titleText?.text = title
    }

}
