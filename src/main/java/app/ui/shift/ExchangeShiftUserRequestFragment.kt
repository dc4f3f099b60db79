/*
 * Shows a shift-exchange user request: the sender, the person exchanged with, whether that person
 * agreed, shift dates before and after, statuses, task lists and comments. Binding happens in two
 * stages. onDataLoaded sets status, dates and free-text comments from the request alone, and
 * bindDimensions sets task lists, the after-exchange status, persons and comment items, using a
 * DimensionRegistry where ids must be resolved. Helpers safe-cast the details model to
 * ExchangeDetailsModel, so a missing request or another model type turns every field they read
 * into null.
 */
package app.ui.shift

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.dimensions.DimensionRegistry
import app.inject.detailsItems
import app.inject.exchangeItems
import app.ui.binding.ExchangeShiftUserRequestBinding
import unnamed.ItemFormatter
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.UserRequest.ExchangeDetailsModel
import com.galtaren.checks.data.model.UserRequest.UserRequestModel
import com.galtaren.checks.ui.userRequests.BaseUserRequestFragment

class ExchangeShiftUserRequestFragment : BaseUserRequestFragment<ExchangeShiftUserRequestBinding>(

    ExchangeShiftUserRequestBinding::inflate) {

    private fun bindCommentFields(dimensions: DimensionRegistry) {
        // The before row resolves commentItemList and the after row commentItem2List through the
        // registry, and each result is formatted into one text.
        val detailsModel = request?.detailsModel as? ExchangeDetailsModel
        bindText(
            binding?.tvCommentItemsBeforeEdit,
            ItemFormatter.formatItems(dimensions.selectChoices(detailsModel?.commentItemList))
        )
        bindText(
            binding?.tvCommentItemsAfterEdit,
            ItemFormatter.formatItems(dimensions.selectChoices(detailsModel?.commentItem2List))
        )
    }

    private fun bindRosterAndComments() {
        val detailsModel = request?.detailsModel
        bindComment(binding?.tvTitleCommentBeforeEdit, binding?.tvCommentBeforeEdit, detailsModel?.rosterComment)
        bindComment(binding?.tvTitleCommentForPlanner, binding?.tvCommentForPlanner, request?.comment)
        bindComment(binding?.tvTitleCommentAfterEdit, binding?.tvCommentAfterEdit, detailsModel?.newComment)
        bindComment(binding?.tvTitleApprovedComment, binding?.tvApprovedComment, request?.approvedComment)
    }

    private fun bindPersons() {
        val detailsModel = request?.detailsModel as? ExchangeDetailsModel
        val person1 = detailsModel?.person1
        val person2 = detailsModel?.person2
        bindTextWithVisibility(binding?.tvTitleSender, binding?.tvSender, person1)
        bindTextWithVisibility(binding?.tvTitleExchangeWith, binding?.tvExchangeWith, person2)
        // Only an explicit true shows the yes string. False, a null flag or a null model all show
        // the no string, so this row is always given text.
        val isPersonAgreed = if (detailsModel?.isPersonAgreed == true) getString(R.string.action_yes) else getString(R.string.action_no)
        bindTextWithVisibility(binding?.tvTitleDiscussed, binding?.tvDiscussed, isPersonAgreed)
    }

    private fun bindApprovals(dimensions: DimensionRegistry) {
        // detailsItems feeds the before list and exchangeItems the after list. A null request
        // gives an empty list for each.
        val detailItems = request?.let { it.detailsItems(dimensions) } ?: emptyList()
        val exhangeItems = request?.let { it.exchangeItems(dimensions) } ?: emptyList()
        setupRequestDetails(binding?.rvTasksBeforeEdit, detailItems)
        setupRequestDetails(binding?.rvTasksAfterEdit, exhangeItems)
    }

    private fun bindDates() {
        val detailsModel = request?.detailsModel as? ExchangeDetailsModel
        val startDate = detailsModel?.startDate
        val endDate = detailsModel?.endDate
        val startAfterEdit = detailsModel?.startAfterEdit
        val endAfterEdit = detailsModel?.endAfterEdit
        // The time-view argument is left out and the dates are passed by name, so the callee's
        // default for the time view applies in both calls.
        initStartEndDateTime(
            binding?.tvStartDateBeforeEdit,
            binding?.tvEndDateBeforeEdit,
            binding?.viewSeparator,
            startDateTime = startDate,
            endDateTime = endDate
        )
        initStartEndDateTime(
            binding?.tvStartDateAfterEdit,
            binding?.tvEndDateAfterEdit,
            binding?.viewSeparatorAfterEdit,
            startDateTime = startAfterEdit,
            endDateTime = endAfterEdit
        )
        // The after-edit time view is filled separately with startAfterEdit, formatted through the
        // format_d_m_yyyy_dots resource by dateHelper.
        binding?.tvTimeAfterEdit?.setText(dateHelper.formatWithResource(startAfterEdit, R.string.format_d_m_yyyy_dots))
    }

    override fun onDataLoaded() {
        bindStatus(binding?.tvRosterStatus, binding?.ivDeleteRequest)
        bindDates()
        bindRosterAndComments()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that injected members, such as dateHelper used
        // in bindDates, are set before the base class's attach logic runs.
        appComponent.inject(this)
        super.onAttach(context)
    }

    override fun bindDimensions(dimensions: DimensionRegistry) {
        bindApprovals(dimensions)
        val detailsModel = request?.detailsModel as? ExchangeDetailsModel
        // Only the after-exchange status is bound through the registry here, from status2Id.
        val status2Id = detailsModel?.status2Id
        bindDimension(binding?.tvStatusAfterEdit, status2Id, dimensions)
        bindPersons()
        bindCommentFields(dimensions)
    }

    companion object {

        fun newInstance(userRequestModel: UserRequestModel): Fragment {
            val bundle = Bundle()
            val frag = ExchangeShiftUserRequestFragment()
            // The model is stored in the fragment arguments under this key, and Android restores
            // fragment arguments when it recreates the fragment.
            bundle.putParcelable("ARG_REQUEST_MODEL", userRequestModel)
            frag.arguments = bundle
            return frag
        }
    }
}
