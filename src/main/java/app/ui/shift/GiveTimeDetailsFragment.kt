/*
 * Shows a give-time user request in a BaseUserRequestFragment, which receives
 * GiveTimeBindingInflater to create its binding. onDataLoaded fills the status, time ranges and
 * free-text comments directly from the request. bindDimensions fills the parts that need
 * DimensionRegistry lookups: the item list, status, time item, sender and comment choices. Each
 * helper casts request?.detailsModel to GiveTimeDetailsModel again and gets null data if the cast
 * fails.
 */
package app.ui.shift

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.UserRequest.GiveTimeDetailsModel
import com.galtaren.checks.data.model.UserRequest.UserRequestModel
import com.galtaren.checks.ui.userRequests.BaseUserRequestFragment
import app.ui.binding.GiveTimeUserRequestBinding
import app.dimensions.DimensionRegistry
import app.inject.detailsItems
import unnamed.ItemFormatter

class GiveTimeDetailsFragment : BaseUserRequestFragment<GiveTimeUserRequestBinding>(GiveTimeBindingInflater) {
    override fun onDataLoaded() {
        bindStatus(binding?.rosterStatusButton, binding?.deleteRequestImage)
        bindDates()
        bindCommentFields()
    }

    /**
     * Injection runs before super.onAttach, so injected members are already set when any attach
     * logic in the base class runs.
     */
    override fun onAttach(context: Context) {
        appComponent.inject(this)
        super.onAttach(context)
    }

    override fun bindDimensions(dimensions: DimensionRegistry) {
        bindItemList(dimensions)

        val data = request?.detailsModel as? GiveTimeDetailsModel
        bindDimension(binding?.statusBeforeEditView, data?.statusId, dimensions)
        bindDescription(binding?.titleTimeItemView, binding?.timeItemView, dimensions.findTimeItem(data?.updatedTimeItemId))

        bindParties(dimensions)
        bindCommentSection(dimensions)
    }

    private fun bindItemList(d: DimensionRegistry) {
        // With no request, an empty list is passed, so the recycler is still set up.
        val items = request?.let { it.detailsItems(d) } ?: emptyList()
        setupRequestDetails(binding?.tasksBeforeEditRecycler, items)
    }

    private fun bindDates() {
        val data = request?.detailsModel as? GiveTimeDetailsModel
        val start = data?.startDate
        val end = data?.endDate
        val updatedStart = data?.updatedStartDate
        val updatedEnd = data?.updatedEndDate

        // Visibility uses == true, so a null model or a null flag hides the slot; the text is set
        // on both views either way.
        binding?.timeBeforeEditView?.visibility = if(data?.isOriginalTimeSlotVisible == true) View.VISIBLE else View.GONE
        binding?.timeAfterEditView?.visibility = if(data?.isUpdatedTimeSlotVisible == true) View.VISIBLE else View.GONE
        binding?.timeBeforeEditView?.text = dateHelper.formatTimeRange(start, end)
        binding?.timeAfterEditView?.text = dateHelper.formatTimeRange(updatedStart, updatedEnd)
    }

    private fun bindParties(d: DimensionRegistry) {
        val data = request?.detailsModel as? GiveTimeDetailsModel
        // The sender is looked up in the registry by senderID, while the receiver is shown exactly
        // as the model stores it.
        val sender = d.findItem(request?.senderID)
        val receiver = data?.receiverPerson
        bindDescription(binding?.titleSenderView, binding?.senderView, sender)

        bindTextWithVisibility(binding?.titleGiveToView, binding?.giveToView, receiver)
        // A null model or a null isAgreed falls through to the "no" string, so the discussed row
        // always gets a value.
        bindTextWithVisibility(binding?.titleDiscussedView, binding?.discussedView,
            if (data?.isAgreed == true) getString(R.string.action_yes) else getString(R.string.action_no))
    }

    private fun bindCommentSection(d: DimensionRegistry) {
        val data = request?.detailsModel as? GiveTimeDetailsModel
        // Before and after comment choices come from separate id lists, commentItemList and
        // commentItems2List, and each is formatted to text.
        val commentItemsBefore = ItemFormatter.formatItems(d.selectChoices(data?.commentItemList))
        val commentItemsAfter = ItemFormatter.formatItems(d.selectChoices(data?.commentItems2List))
        bindText(binding?.commentItemsBeforeEditView, commentItemsBefore)
        bindText(binding?.commentItemsAfterEditView, commentItemsAfter)
    }

    private fun bindCommentFields() {
        // detailsModel is read here without the GiveTimeDetailsModel cast, while the planner and
        // approved comments come from the request itself.
        val data = request?.detailsModel
        bindComment(binding?.titleCommentBeforeEditView, binding?.commentBeforeEditView, data?.rosterComment)
        bindComment(binding?.titleCommentForPlannerView, binding?.commentForPlannerView, request?.comment)
        bindComment(binding?.titleCommentAfterEditView, binding?.commentAfterEditView, data?.newComment)
        bindComment(binding?.titleApprovedCommentView, binding?.approvedCommentView, request?.approvedComment)
    }

    private val viewsById = mutableMapOf<Int, View?>()
    override fun clearViewCache() {
        viewsById.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        /**
         * The model goes under ARG_REQUEST_MODEL, the same key UserRequestBottomSheet reads from
         * its own arguments.
         */
        fun newInstance(model: UserRequestModel): Fragment {
            return GiveTimeDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ARG_REQUEST_MODEL", model)
                }
            }
        }
    }
}
