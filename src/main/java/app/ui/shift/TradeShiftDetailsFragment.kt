/*
 * Shows a trade-shift user request in a BaseUserRequestFragment, which receives
 * TradeShiftBindingInflater as its binding factory. onDataLoaded binds the status, the start and
 * end times and the two free-text comments. bindDimensions binds the item list, the comment
 * choices resolved through the registry, and the from and to parties. Helpers cast
 * request?.detailsModel to TradeShiftDetailsModel and pass null on a mismatch.
 */
package app.ui.shift

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galtaren.checks.data.model.UserRequest.TradeShiftDetailsModel
import com.galtaren.checks.data.model.UserRequest.UserRequestModel
import com.galtaren.checks.ui.userRequests.BaseUserRequestFragment
import app.ui.binding.TradeShiftUserRequestBinding
import app.dimensions.DimensionRegistry
import app.inject.detailsItems
import unnamed.ItemFormatter

class TradeShiftDetailsFragment : BaseUserRequestFragment<TradeShiftUserRequestBinding>(TradeShiftBindingInflater) {

    override fun onDataLoaded() {
        bindStatus(binding?.tvRosterStatus, binding?.ivDeleteRequest)
        bindDates()
        bindCommentFields()
    }

    /**
     * Injection runs before super.onAttach, so injected members are set when the base class attach
     * logic runs.
     */
    override fun onAttach(context: Context) {
        appComponent.inject(this)
        super.onAttach(context)
    }

    override fun bindDimensions(dimensions: DimensionRegistry) {
        bindItemList(dimensions)
        bindParties()
    }

    private fun bindItemList(d: DimensionRegistry) {
        // With no request, an empty list is passed, so the recycler is still set up.
        val items = request?.let { it.detailsItems(d) } ?: emptyList()
        setupRequestDetails(binding?.rvTasksBeforeEdit, items)

        // Comment items are bound here, so they refresh on every bindDimensions call along with the item
        // list.
        bindCommentSection(d)
    }

    /**
     * Both parties come straight from the model with no registry lookup, even though this method
     * runs from bindDimensions.
     */
    private fun bindParties() {
        val data = request?.detailsModel as? TradeShiftDetailsModel
        val sender = data?.sender
        val receiver = data?.recepient
        bindTextWithVisibility(binding?.tvTitleShiftFrom, binding?.tvShiftFrom, sender)
        bindTextWithVisibility(binding?.tvTitleShiftTo, binding?.tvShiftTo, receiver)
    }

    private fun bindDates() {
        val data = request?.detailsModel as? TradeShiftDetailsModel
        val start = data?.startDate
        val end = data?.endDate

        // Start and end go to two separate views with a separator view between them, not to one
        // formatted range.
        initStartEndDateTime(binding?.tvStartDateBeforeEdit, binding?.tvEndDateBeforeEdit,
            binding?.viewSeparator, startDateTime = start, endDateTime = end)
    }

    private fun bindCommentFields() {
        // Only the roster and planner comments are bound here, and detailsModel is read without
        // the TradeShiftDetailsModel cast.
        val data = request?.detailsModel
        bindComment(binding?.tvTitleCommentBeforeEdit, binding?.tvCommentBeforeEdit, data?.rosterComment)
        bindComment(binding?.tvTitleCommentForPlanner, binding?.tvCommentForPlanner, request?.comment)
    }

    private fun bindCommentSection(d: DimensionRegistry) {
        val data = request?.detailsModel as? TradeShiftDetailsModel
        val commentItems = ItemFormatter.formatItems(d.selectChoices(data?.commentItemList))
        bindText(binding?.tvCommentItems, commentItems)
    }

    override fun clearViewCache() {
        viewsById.clear()
    }

    private val viewsById = mutableMapOf<Int, View?>()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        /**
         * The model goes under ARG_REQUEST_MODEL, the key UserRequestBottomSheet also reads.
         */
        fun newInstance(model: UserRequestModel): Fragment {
            return TradeShiftDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ARG_REQUEST_MODEL", model)
                }
            }
        }
    }
}
