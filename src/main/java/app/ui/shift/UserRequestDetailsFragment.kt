/*
 * Shows the details of one user request, built on a base fragment that supplies the request, the
 * view binding and the bind helpers. Binding is split into two parts. onDataLoaded fills what
 * comes straight from the request: the status, the start and end dates, and the three comments.
 * bindDimensions fills what must be looked up in a DimensionRegistry: the detail rows, the status
 * item, the leave subtitle and the chosen comment items. The request reaches the fragment as a
 * Parcelable in its arguments, put there by newInstance.
 */
package app.ui.shift

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.dimensions.DimensionRegistry
import app.inject.detailsItems
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.UserRequest.UserRequestModel
import com.galtaren.checks.data.model.UserRequest.UserRequestType
import app.ui.binding.UserRequestBinding
import com.galtaren.checks.ui.userRequests.BaseUserRequestFragment
import unnamed.ItemFormatter

class UserRequestDetailsFragment : BaseUserRequestFragment<UserRequestBinding>(
    UserRequestBinding::inflate) {

    private fun bindCommentItems(dimensions: DimensionRegistry) {
        val commentItems = dimensions.selectChoices(request?.detailsModel?.commentItemList)
        bindText(binding?.tvCommentItems, ItemFormatter.formatItems(commentItems))
    }

    /**
     * Compares the raw type value with the values of the two enum entries. A missing request gives
     * false.
     */
    private fun isAddOrDeleteTime(): Boolean {
        val type = request?.type
        return type == UserRequestType.ADD_TIME.value || type == UserRequestType.DELETE_TIME.value
    }

    private fun bindComments() {
        bindComment(binding?.tvTitleComment, binding?.tvComment, request?.detailsModel?.rosterComment)
        bindComment(binding?.tvTitleCommentForPlanner, binding?.tvCommentForPlanner, request?.comment)
        bindComment(binding?.tvTitleApprovedComment, binding?.tvApprovedComment, request?.approvedComment)
    }

    private fun bindLeaveTitle(dimensions: DimensionRegistry) {
        val requestType = UserRequestType.fromValue(request?.type)

        // Only the two holiday update types change the subtitle. Any other type leaves the
        // subtitle and the time item views untouched.
        if (requestType != UserRequestType.UPDATE_HOLIDAY && requestType != UserRequestType.UPDATE_HOLIDAY_DAY)
            return

        // Without a matching time item the request withdraws the leave
        val timeItem = dimensions.findTimeItem(request?.detailsModel?.timeItemId) ?: run {
            binding?.tvRequestSubtitle?.setText(R.string.title_withdraw_leave)
            return
        }

        // When a time item is found, for example for an UPDATE_HOLIDAY request whose time item id
        // matches, the subtitle reads as a leave request and the item name is shown with its
        // title.
        binding?.tvRequestSubtitle?.setText(R.string.title_request_for_leave)
        binding?.tvTimeItem?.visibility = View.VISIBLE
        binding?.tvTitleTimeItem?.visibility = View.VISIBLE
        binding?.tvTimeItem?.text = timeItem.name
    }

    private fun bindDates() {
        val startDate = request?.detailsModel?.startDate
        val endDate = request?.detailsModel?.endDate
        initStartEndDateTime(binding?.tvStartDate, binding?.tvEndDate, binding?.viewSeparator, startDateTime = startDate, endDateTime = endDate)
    }

    override fun bindDimensions(dimensions: DimensionRegistry) {
        // orEmpty turns a missing request into an empty list of detail rows.
        val requestDetails = request?.detailsItems(dimensions, isAddOrDeleteTime()).orEmpty()
        val status = request?.detailsModel?.statusId

        setupRequestDetails(binding?.rvTaskDetails, requestDetails)
        bindDimension(binding?.tvStatusItem, status, dimensions)

        bindLeaveTitle(dimensions)
        bindCommentItems(dimensions)
    }

    override fun onDataLoaded() {
        bindStatus(binding?.tvRosterStatus, binding?.ivDeleteRequest)
        bindDates()
        bindComments()
    }

    override fun onAttach(context: Context) {
        appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(model: UserRequestModel): Fragment {
            val bundle = Bundle()
            val fragment = UserRequestDetailsFragment()
            bundle.putParcelable("ARG_REQUEST_MODEL", model)
            fragment.arguments = bundle
            return fragment
        }
    }
}
