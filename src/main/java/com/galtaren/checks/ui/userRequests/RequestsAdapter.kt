/*
 * Shows user requests as a single kind of row and groups consecutive requests that share a detail
 * date. setItems replaces the list and redraws everything. onBindViewHolder binds each row and
 * then compares its date with the previous row's to set the tag group, the status icon and the
 * icon shown only on the last row.
 */
package com.galtaren.checks.ui.userRequests

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.UserRequest.UserRequestModel
import app.dimensions.DimensionRegistry
import listeners.RequestClickListener
import app.util.DateUtils

class RequestsAdapter(
    private val dateHelper: DateUtils,
    private val listener: RequestClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var requests = mutableListOf<UserRequestModel>()

    private fun inflateItem(viewGroup: ViewGroup, layoutRes: Int): View =
        LayoutInflater
            .from(viewGroup.context)
            .inflate(layoutRes, viewGroup, false)

    /**
     * For dates A, A, B: row 0 shows its tag group with the status icon GONE. Row 1 matches the
     * previous row, so its tag group is INVISIBLE, keeping its space, and its status icon is GONE.
     * Row 2 differs, so both are VISIBLE. Only row 2, the last, shows the default icon.
     */
    private fun updateDividers(position: Int, holder: RecyclerView.ViewHolder) {
        val tagGroupVisibility =
            if (position != 0 && isSameDateAsPrevious(position))
                View.INVISIBLE
            else
                View.VISIBLE
        val statusIconVisibility =
            if (position != 0 && !isSameDateAsPrevious(position))
                View.VISIBLE
            else
                View.GONE
        val iconVisibility = if (position != requests.lastIndex) View.GONE else View.VISIBLE

        (holder as? RequestViewHolder)?.apply {
            setTagGroupVisibility(tagGroupVisibility)
            setStatusIconVisibility(statusIconVisibility)
            setIconVisibility(iconVisibility)
        }
    }

    /**
     * Needs position of at least 1. Dates are compared with equals, so two requests with null
     * dates count as the same day.
     */
    private fun isSameDateAsPrevious(position: Int): Boolean {
        val currentRosterRequest = requests[position]
        val prevRosterRequest = requests[position - 1]
        return currentRosterRequest.detailsModel?.date == prevRosterRequest.detailsModel?.date
    }

    fun getItem(position: Int) = requests[position]

    /**
     * The entries are copied into the adapter's own list, so later changes to items show only
     * after another setItems call.
     */
    fun setItems(
        items: MutableList<UserRequestModel>,
        dimensionsRegistry: DimensionRegistry?
    ) {
        requests.clear()
        requests.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = 0

    override fun getItemCount() = requests.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? RequestViewHolder)?.bind(requests[position])
        updateDividers(position, holder)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns 0 for every position, so the exception branch is reached only
        // for other view types.
        val itemView = when(viewType){
            0 -> inflateItem(viewGroup, R.layout.item_user_request)
            else -> throw IllegalArgumentException("Unsupported viewType provided")
        }

        return RequestViewHolder(itemView, dateHelper, listener)
    }

    companion object
}
