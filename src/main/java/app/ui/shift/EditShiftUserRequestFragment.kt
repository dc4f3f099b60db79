/*
 * Shows an edit-roster user request as two rows, the original values and the requested new ones.
 * Binding happens in two stages. onDataLoaded fills status, dates and free-text comments, which
 * need only the request, while bindDimensions fills task lists, status buttons and comment items
 * resolved through a DimensionRegistry. Most helpers safe-cast request?.detailsModel to
 * EditRosterDetailsModel, so a missing request or another model type leaves those values null.
 * newInstance hands the fragment its request through its arguments Bundle.
 */
package app.ui.shift

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.dimensions.DimensionRegistry
import app.inject.editDetailItems
import app.inject.garveMexItems
import app.ui.binding.EditShiftUserRequestBinding
import unnamed.ItemFormatter
import com.galtaren.checks.data.model.UserRequest.EditRosterDetailsModel
import com.galtaren.checks.data.model.UserRequest.UserRequestModel
import com.galtaren.checks.ui.userRequests.BaseUserRequestFragment

class EditShiftUserRequestFragment : BaseUserRequestFragment<EditShiftUserRequestBinding>(
    EditShiftUserRequestBinding::inflate) {

    private fun bindCommentFields(dimensions: DimensionRegistry) {
        // The before row resolves commentItemList and the after row newCommentItemIdList through
        // the registry, and each result is formatted into a single text.
        val detailsModel = request?.detailsModel as? EditRosterDetailsModel
        bindText(
            binding?.commentItemsBeforeEdit,
            ItemFormatter.formatItems(dimensions.selectChoices(detailsModel?.commentItemList))
        )
        bindText(
            binding?.commentItemsAfterEdit,
            ItemFormatter.formatItems(dimensions.selectChoices(detailsModel?.newCommentItemIdList))
        )
    }

    private fun bindRosterAndComments() {
        // There is no cast here, so rosterComment and newComment are read from the model's
        // declared type and bind whatever subtype the model is.
        val detailsModel = request?.detailsModel
        bindComment(binding?.titleCommentBeforeEdit, binding?.commentBeforeEdit, detailsModel?.rosterComment)
        bindComment(binding?.titleCommentForPlanner, binding?.commentForPlanner, request?.comment)
        bindComment(binding?.titleCommentAfterEdit, binding?.commentAfterEdit, detailsModel?.newComment)
        bindComment(binding?.titleApprovedComment, binding?.approvedComment, request?.approvedComment)
    }

    private fun bindStatusButtons(dimensions: DimensionRegistry) {
        val detailsModel = request?.detailsModel as? EditRosterDetailsModel
        bindDimension(binding?.statusBeforeEdit, detailsModel?.statusId, dimensions)
        bindDimension(binding?.statusAfterEdit, detailsModel?.newStatusId, dimensions)
    }

    private fun bindDates() {
        val detailsModel = request?.detailsModel as? EditRosterDetailsModel
        val origStart = detailsModel?.originalStartDate
        val origEnd = detailsModel?.originalEndDate
        val newStart = detailsModel?.newStartDate
        val newEnd = detailsModel?.newEndDate
        // Each call gets one row's start, end, separator and time views: the before row uses the
        // original dates and the after row the new ones.
        initStartEndDateTime(
            binding?.startDateBeforeEdit, binding?.endDateBeforeEdit,
            binding?.separator, binding?.timeBeforeEdit,
            origStart, origEnd
        )
        initStartEndDateTime(
            binding?.startDateAfterEdit, binding?.endDateAfterEdit,
            binding?.separatorAfterEdit, binding?.timeAfterEdit,
            newStart, newEnd
        )
    }

    override fun onDataLoaded() {
        bindStatus(binding?.rosterStatus, binding?.deleteRequest)
        bindDates()
        bindRosterAndComments()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that injected members are already set when the
        // base class's attach logic runs.
        appComponent.inject(this)
        super.onAttach(context)
    }

    override fun bindDimensions(dimensions: DimensionRegistry) {
        // A null request gives an empty list, so setupRequestDetails always receives a list for
        // both the before and the after task views.
        val origExchangeItems = request?.let {
            it.editDetailItems(dimensions)
        } ?: emptyList()
        val exchangeItems = request?.let { it.garveMexItems(dimensions) } ?: emptyList()
        setupRequestDetails(binding?.tasksBeforeEdit, origExchangeItems)
        setupRequestDetails(binding?.tasksAfterEdit, exchangeItems)
        bindStatusButtons(dimensions)
        bindCommentFields(dimensions)
    }

    companion object {

        fun newInstance(userRequestModel: UserRequestModel): Fragment {
            val bundle = Bundle()
            val frag = EditShiftUserRequestFragment()
            // The model is stored in the fragment arguments under this key, and Android restores
            // fragment arguments when it recreates the fragment.
            bundle.putParcelable("ARG_REQUEST_MODEL", userRequestModel)
            frag.arguments = bundle
            return frag
        }
    }
}
