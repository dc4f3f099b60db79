/*
 * Holds one user-request row. A click reports the row's current binding adapter position to the
 * listener. bind fills the type name, day of month and weekday, and the visibility setters apply
 * what the adapter decides for the icon, tag group and status icon.
 */
package com.galtaren.checks.ui.userRequests

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.UserRequest.UserRequestModel
import com.galtaren.checks.data.model.UserRequest.UserRequestType
import listeners.RequestClickListener
import app.util.DateUtils

class RequestViewHolder(
    viewItem: View,
    private val dateHelper: DateUtils,
    listener: RequestClickListener?
): RecyclerView.ViewHolder(viewItem) {
    init {
        // The position is read at click time, so it follows moved rows; it can be
        // RecyclerView.NO_POSITION for a row being removed, and is passed on unchanged.
        itemView.setOnClickListener { listener?.onRequestClicked(bindingAdapterPosition) }
    }

    fun bind(model: UserRequestModel) {
        val res = itemView.resources
        val details = model.detailsModel
        val requestType = UserRequestType.fromValue(model.type)
        // The title is set only when the type value maps to a known type; otherwise the view keeps
        // whatever text it already had.
        requestType?.let {
            itemView.findViewById<TextView>(R.id.tvMonthTitle).text = it.getName(res)
        }

        itemView.findViewById<TextView>(R.id.tvMonthDate).text =
            dateHelper.formatWithResource(details?.date, R.string.format_dd)
        itemView.findViewById<TextView>(R.id.tvDayOfWeek).text =
            dateHelper.formatWithResource(details?.date, R.string.format_e)
    }

    fun setIconVisibility(visibility: Int) {
        itemView.findViewById<ImageView>(R.id.ivDefaultIcon)?.visibility = visibility
    }

    fun setTagGroupVisibility(visibility: Int) {
        itemView.findViewById<LinearLayoutCompat>(R.id.tagGroup)?.visibility = visibility
    }

    fun setStatusIconVisibility(visibility: Int) {
        itemView.findViewById<ImageView>(R.id.ivStatusIcon)?.visibility = visibility
    }
}
