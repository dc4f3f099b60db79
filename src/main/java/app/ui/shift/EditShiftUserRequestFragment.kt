package app.ui.shift

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.dimensions.DimensionRegistry
import app.inject.editDetailItems
import app.inject.garveMexItems
import app.ui.binding.EditShiftUserRequestBinding
import com.galtaren.checks.data.model.UserRequest.EditRosterDetailsModel
import com.galtaren.checks.data.model.UserRequest.UserRequestModel
import com.galtaren.checks.ui.userRequests.BaseUserRequestFragment

/**
 * Shows an edit-roster request as original and edited values side by side. Binding is split: plain
 * fields in onDataLoaded, fields that need a DimensionRegistry lookup in bindDimensions.
 */
class EditShiftUserRequestFragment : BaseUserRequestFragment<EditShiftUserRequestBinding>(
    EditShiftUserRequestBinding::inflate) {

    private fun bindCommentFields(dimensions: DimensionRegistry) {
        // Safe cast: a details model of another type gives null instead of throwing.
        val detailsModel = request?.detailsModel as? EditRosterDetailsModel
        setItemsText(
            binding?.commentItemsText,
            ItemFormatter.formatItems(dimensions.selectChoices(detailsModel?.commentItemList))
        )
        setItemsText(
            binding?.newCommentItemsText,
            ItemFormatter.formatItems(dimensions.selectChoices(detailsModel?.newCommentItemIdList))
        )
    }

    private fun bindRosterAndComments() {
        // No cast here because rosterComment and newComment are read through the general details
        // model type, so this binds for any request type.
        val detailsModel = request?.detailsModel
        bindComment(binding?.rosterCommentTitle, binding?.rosterCommentText, detailsModel?.rosterComment)
        bindComment(binding?.commentTitle, binding?.commentText, request?.comment)
        bindComment(binding?.newCommentTitle, binding?.newCommentText, detailsModel?.newComment)
        bindComment(binding?.approvedCommentTitle, binding?.approvedCommentText, request?.approvedComment)
    }

    private fun bindStatusButtons(dimensions: DimensionRegistry) {
        val detailsModel = request?.detailsModel as? EditRosterDetailsModel
        bindStatusName(binding?.statusText, detailsModel?.statusId, dimensions)
        bindStatusName(binding?.newStatusText, detailsModel?.newStatusId, dimensions)
    }

    private fun bindDates() {
        val detailsModel = request?.detailsModel as? EditRosterDetailsModel
        val origStart = detailsModel?.originalStartDate
        val origEnd = detailsModel?.originalEndDate
        val newStart = detailsModel?.newStartDate
        val newEnd = detailsModel?.newEndDate
        initStartEndDateTime(
            binding?.originalStartDateText, binding?.originalEndDateText,
            binding?.originalDateSeparator, binding?.originalDateDetails,
            origStart, origEnd
        )
        initStartEndDateTime(
            binding?.newStartDateText, binding?.newEndDateText,
            binding?.newDateSeparator, binding?.newDateDetails,
            newStart, newEnd
        )
    }

    /**
     * Only fields that need no DimensionRegistry are bound here. Status names and item lists wait
     * for bindDimensions.
     */
    override fun onDataLoaded() {
        bindStatus(binding?.statusButton, binding?.statusInfo)
        bindDates()
        bindRosterAndComments()
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so injected members are set before base-class
        // lifecycle code runs.
        appComponent.inject(this)
        super.onAttach(context)
    }

    override fun bindDimensions(dimensions: DimensionRegistry) {
        // Without a request, both lists receive an empty list rather than null.
        val origExchangeItems = request?.let {
            editDetailItems(it, dimensions)
        } ?: emptyList()
        val exchangeItems = request?.let { garveMexItems(it, dimensions) } ?: emptyList()
        setupRequestDetails(binding?.originalDetailsList, origExchangeItems)
        setupRequestDetails(binding?.editedDetailsList, exchangeItems)
        bindStatusButtons(dimensions)
        bindCommentFields(dimensions)
    }

    companion object {

        fun newInstance(userRequestModel: UserRequestModel): Fragment {
            val bundle = Bundle()
            val frag = EditShiftUserRequestFragment()
            // The model travels in the arguments Bundle, so it is restored when the system
            // recreates the fragment.
            bundle.putParcelable("ARG_REQUEST_MODEL", userRequestModel)
            frag.arguments = bundle
            return frag
        }
    }
}
