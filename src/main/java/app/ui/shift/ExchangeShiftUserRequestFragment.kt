package app.ui.shift

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.dimensions.DimensionRegistry
import app.inject.detailsItems
import app.inject.exchangeItems
import app.ui.binding.ExchangeShiftUserRequestBinding
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.UserRequest.ExchangeDetailsModel
import com.galtaren.checks.data.model.UserRequest.UserRequestModel
import com.galtaren.checks.ui.userRequests.BaseUserRequestFragment

/**
 * Shows a shift-exchange request: the two persons, whether the person agreed, the original and
 * edited date ranges, and a second status name.
 */
class ExchangeShiftUserRequestFragment : BaseUserRequestFragment<ExchangeShiftUserRequestBinding>(

    ExchangeShiftUserRequestBinding::inflate) {

    private fun bindCommentFields(dimensions: DimensionRegistry) {
        // Safe cast: a details model of another type gives null instead of throwing.
        val detailsModel = request?.detailsModel as? ExchangeDetailsModel
        setItemsText(
            binding?.commentItemsText,
            ItemFormatter.formatItems(dimensions.selectChoices(detailsModel?.commentItemList))
        )
        setItemsText(
            binding?.commentItems2Text,
            ItemFormatter.formatItems(dimensions.selectChoices(detailsModel?.commentItem2List))
        )
    }

    private fun bindRosterAndComments() {
        val detailsModel = request?.detailsModel
        bindComment(binding?.rosterCommentTitle, binding?.rosterCommentText, detailsModel?.rosterComment)
        bindComment(binding?.commentTitle, binding?.commentText, request?.comment)
        bindComment(binding?.newCommentTitle, binding?.newCommentText, detailsModel?.newComment)
        bindComment(binding?.approvedCommentTitle, binding?.approvedCommentText, request?.approvedComment)
    }

    private fun bindPersons() {
        val detailsModel = request?.detailsModel as? ExchangeDetailsModel
        val person1 = detailsModel?.person1
        val person2 = detailsModel?.person2
        bindLabeledValue(binding?.person1Title, binding?.person1Text, person1)
        bindLabeledValue(binding?.person2Title, binding?.person2Text, person2)
        // Only an explicit true shows yes. A false flag, a null flag or a details model of another
        // type all show no.
        val isPersonAgreed = if (detailsModel?.isPersonAgreed == true) getString(R.string.action_yes) else getString(R.string.action_no)
        bindLabeledValue(binding?.personAgreedTitle, binding?.personAgreedText, isPersonAgreed)
    }

    private fun bindApprovals(dimensions: DimensionRegistry) {
        // A null request gives empty lists, so both detail lists always receive a list.
        val detailItems = request?.let { it.detailsItems(dimensions) } ?: emptyList()
        val exhangeItems = request?.let { exchangeItems(it, dimensions) } ?: emptyList()
        setupRequestDetails(binding?.detailsList, detailItems)
        setupRequestDetails(binding?.exchangeDetailsList, exhangeItems)
    }

    private fun bindDates() {
        val detailsModel = request?.detailsModel as? ExchangeDetailsModel
        val startDate = detailsModel?.startDate
        val endDate = detailsModel?.endDate
        val startAfterEdit = detailsModel?.startAfterEdit
        val endAfterEdit = detailsModel?.endAfterEdit
        // Unlike the edit-roster screen, no details view is passed. The dates are named arguments
        // because that positional slot is left out.
        initStartEndDateTime(
            binding?.startDateText,
            binding?.endDateText,
            binding?.dateSeparator,
            startDate = startDate,
            endDate = endDate
        )
        initStartEndDateTime(
            binding?.editedStartDateText,
            binding?.editedEndDateText,
            binding?.editedDateSeparator,
            startDate = startAfterEdit,
            endDate = endAfterEdit
        )
        // The edited day comes from startAfterEdit alone and is formatted as day.month.year with
        // dots.
        binding?.editedDayText?.setText(dateHelper.formatDate(startAfterEdit, R.string.format_d_m_yyyy_dots))
    }

    override fun onDataLoaded() {
        bindStatus(binding?.statusButton, binding?.statusInfo)
        bindDates()
        bindRosterAndComments()
    }

    override fun onAttach(context: Context) {
        appComponent.inject(this)
        super.onAttach(context)
    }

    /**
     * status2 is bound here rather than in onDataLoaded because its name is resolved through
     * dimensions.
     */
    override fun bindDimensions(dimensions: DimensionRegistry) {
        bindApprovals(dimensions)
        val detailsModel = request?.detailsModel as? ExchangeDetailsModel
        val status2Id = detailsModel?.status2Id
        bindStatusName(binding?.status2Text, status2Id, dimensions)
        bindPersons()
        bindCommentFields(dimensions)
    }

    companion object {

        fun newInstance(userRequestModel: UserRequestModel): Fragment {
            val bundle = Bundle()
            val frag = ExchangeShiftUserRequestFragment()
            // Uses the same argument key as the edit-roster fragment. The Bundle keeps the model
            // across fragment recreation.
            bundle.putParcelable("ARG_REQUEST_MODEL", userRequestModel)
            frag.arguments = bundle
            return frag
        }
    }
}
