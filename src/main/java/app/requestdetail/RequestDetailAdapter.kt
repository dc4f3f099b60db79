/*
 * Shows roster request details as RecyclerView rows: each row has a title with an optional suffix,
 * a background color, an optional leading icon and an optional badge. The constructor or setItems
 * copies the items into an internal list, and setItems redraws the whole list. The click callback
 * is fixed at construction and given to every ViewHolder, which forwards the row's dimension unit
 * only for rows that show the badge.
 */
package app.requestdetail

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dimensions.ItemUnit
import app.ui.binding.RequestDetailItemBinding
import com.galtaren.Checks.R
import model2.RosterRequestDetail

class RequestDetailAdapter : RecyclerView.Adapter<RequestDetailAdapter.ViewHolder> {
    private val items: MutableList<RosterRequestDetail> = ArrayList()
    /**
     * Defaults to a no-op, so rows built through the no-argument constructor ignore clicks.
     */
    private var clickHandler: (ItemUnit) -> Unit = {}

    constructor() : super()

    constructor(
        requestDetailList: List<RosterRequestDetail>,
        handleDetailClick: (ItemUnit) -> Unit = {}
    ) : super() {
        items.addAll(requestDetailList)
        clickHandler = handleDetailClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_request_detail, parent, false)
        return ViewHolder(clickHandler, view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items.get(position))
    }

    fun setItems(requestDetailList: List<RosterRequestDetail>) {
        items.clear()
        items.addAll(requestDetailList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(
        private val clickHandler: (ItemUnit) -> Unit,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val binding: RequestDetailItemBinding

        init {
            binding = RequestDetailItemBinding.bind(itemView)
        }

        fun bind(requestDetailModel: RosterRequestDetail) {
            var text = requestDetailModel.dimensionUnit.getTitle(itemView.resources)
            if (requestDetailModel.nameConcatResId != null) {
                val concatName = itemView.context.getString(requestDetailModel.nameConcatResId)
                // Example: title "Shift" with suffix "night" becomes "Shift night".
                text = String.format("%s %s", text, concatName)
            }

            // Visibility is set in both branches because holders are reused, and a recycled row
            // would otherwise keep the previous item's badge.
            if (requestDetailModel.showBadgeIcon) {
                binding.ivExtraFieldsBadge.setVisibility(View.VISIBLE)
            } else {
                binding.ivExtraFieldsBadge.setVisibility(View.GONE)
            }

            binding.tvRequestDetail.text = text
            // The listener is replaced on every bind, so a recycled row reports its current item,
            // not the one it showed before.
            binding.getRoot()
                .setOnClickListener(View.OnClickListener { v: View? ->
                    onItemClick(
                        requestDetailModel,
                        v
                    )
                })

            // This cast requires the layout to give the text view a GradientDrawable background;
            // any other type throws ClassCastException.
            val drawable = binding.tvRequestDetail.background as GradientDrawable
            val backgroundColor = requestDetailModel.backgroundColor
            drawable.setColor(backgroundColor ?: android.R.color.transparent)

            requestDetailModel.resId?.let { resId ->
                binding.tvRequestDetail.setCompoundDrawablesWithIntrinsicBounds(
                    resId, 0, 0, 0
                )
            }
        }

        private fun onItemClick(
            requestDetailModel: RosterRequestDetail,
            v: View?
        ) {
            // Clicks are only forwarded for items that show the badge icon
            if (requestDetailModel.showBadgeIcon) {
                clickHandler.invoke(requestDetailModel.dimensionUnit)
            }
        }
    }
}
