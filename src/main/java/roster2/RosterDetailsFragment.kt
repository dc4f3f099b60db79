/*
 * Bottom sheet that shows the roster stored in rosterRepository.selectedRoster. Dependencies are
 * injected in onAttach, so they exist before onViewCreated calls populateView. populateView either
 * closes the sheet when there is no roster, or binds the header, tasks, personnel, status,
 * comments and action list in turn. Picking an action sends it to the parent fragment manager as a
 * fragment result. Destroying the fragment clears the selected roster.
 */
package roster2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.comments.Roster
import app.data.repository.RosterRepository
import app.inject.rosterOperationActions
import app.inject.rosterItems
import app.requestdetail.RequestDetailAdapter
import app.util.DateUtils
import app.util.ErrorHandler
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.galtaren.Checks.R
import com.galtaren.checks.core.ChecksApp
import app.ui.binding.RosterDetailsBinding
import com.galtaren.checks.ui.base.BaseBottomSheetFragment
import javax.inject.Inject
import roster.action.RosterActionAdapter
import unnamed.valueOrZero

class RosterDetailsFragment :
    BaseBottomSheetFragment<RosterDetailsBinding>(
        RosterDetailsBinding::inflate
    ) {

    @Inject
    lateinit var rosterRepository: RosterRepository

    @Inject
    lateinit var dateHelper: DateUtils

    private var actionAdapter: RosterActionAdapter? = null
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Lazy, so requireContext is first called only when an error is shown, after the fragment is
     * attached.
     */
    private val dialogHelper by lazy { ErrorHandler(requireContext()) }
    /**
     * A factory rather than one shared instance, so each of the three lists gets its own layout
     * manager. RecyclerView rejects a layout manager that is already attached to another list.
     */
    private val flexLayoutManagerProvider: () -> FlexboxLayoutManager = {
        FlexboxLayoutManager(requireContext()).also {
            it.flexDirection = FlexDirection.ROW
            it.justifyContent = JustifyContent.FLEX_START
        }
    }

    private fun bindComments(roster: Roster) = with(roster) {
        bindComment(binding?.titleCommentText, binding?.commentText, comment)
        bindComment(binding?.titleCommentForPlannerText, binding?.commentForPlannerText, commentForPlanner)
    }

    private fun bindStatus(roster: Roster) {
        val status = roster.status
        binding?.statusText?.run {
            text = status?.getTitle(this@RosterDetailsFragment.resources)
            isVisible = status != null
        }
    }

    private fun bindDetailsList(roster: Roster) = with(roster) {
        val adapter = RequestDetailAdapter(rosterItems(false, true))
        binding?.tasksList?.run {
            layoutManager = flexLayoutManagerProvider()
            this.adapter = adapter
        }
    }

    private fun bindHeader(roster: Roster) = with(roster) {
        binding?.timeRangeText?.visibility = valueOrZero(showTimeRange, View.GONE)
        val timeRange = dateHelper.formatTimeRange(startTime, endTime)
        binding?.timeRangeText?.text = timeRange
    }

    private fun bindPersonnel(roster: Roster) {
        // Assistants come before supervisors, and the list is hidden when both are empty.
        val personnel = roster.assistantList + roster.supervisorList
        val adapter = RequestDetailAdapter(personnel)
        val isVisible = personnel.isNotEmpty()

        binding?.assistantsSupervisorsList?.run {
            layoutManager = flexLayoutManagerProvider()
            this.adapter = adapter
            this.isVisible = isVisible
        }
    }

    /**
     * The title shows for any non-null comment, including an empty one, which is shown as a
     * placeholder text. A null comment hides only the title and leaves commentView's text null.
     */
    private fun bindComment(title: TextView?, commentView: TextView?, comment: String?) {
        val visibility = comment != null
        commentView?.text = if (comment?.isEmpty() == true) getString(R.string.title_empty_comment) else comment
        title?.isVisible = visibility
    }

    private fun setupActionList(roster: Roster) {
        val actionSelectListener = { position: Int ->
            if (position != RecyclerView.NO_POSITION) {
                val action = actionAdapter?.getItem(position)
                if (action != null) {
                    val result = Bundle()
                    result.putParcelable("KEY_ROSTER_ACTION", action)
                    // The same key names both the result and its bundle entry, and the parent's
                    // listener for that key reads the action.
                    parentFragmentManager.setFragmentResult("KEY_ROSTER_ACTION", result)
                }
            }

        }
        actionAdapter = RosterActionAdapter { actionSelectListener(it) }.also {
            it.setActions(roster.rosterOperationActions())
        }
        binding?.rosterActionList?.run {
            layoutManager = flexLayoutManagerProvider()
            adapter = actionAdapter
        }
    }

    private fun populateView() {
        val roster = rosterRepository.selectedRoster
        // With no selected roster nothing is bound. The user sees a toast and the sheet closes.
        if (roster == null) {
            dialogHelper.showLongToast(R.string.error_something_went_wrong)
            dismiss()
            return
        }

        bindHeader(roster)
        bindDetailsList(roster)
        bindPersonnel(roster)
        bindStatus(roster)
        bindComments(roster)
        setupActionList(roster)

        // Item names go one per line. A null commentItems list leaves the text null.
        binding?.commentItemsText?.text = roster.commentItems?.map { it.name }?.joinToString(separator = "\n")
    }

    /**
     * Injection follows super.onAttach and has to finish before onViewCreated reads
     * rosterRepository and dateHelper.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ((context.applicationContext) as ChecksApp).getAppComponent().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing happens in onDestroy rather than onDestroyView, so the roster stays selected
        // while only the view is being recreated.
        rosterRepository.clearSelectedRoster()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateView()
    }

    override fun clearViewState() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewState()
    }

    companion object Factory {
        /**
         * The arguments bundle is empty, because the roster is read from the repository rather
         * than passed in.
         */
        fun newInstance(): DialogFragment {
            val rosterDetailsFragment = RosterDetailsFragment()
            val arguments = Bundle()
            rosterDetailsFragment.arguments = arguments
            return rosterDetailsFragment
        }
    }
}
