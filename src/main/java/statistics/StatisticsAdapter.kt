/*
 * Shows a list of StatisticsItem rows in a RecyclerView with two row layouts: StatisticsHeader
 * items get a count, a title and an icon, and StatisticsContent items get a count and a title.
 * setItems replaces the whole list and redraws every row. getItemViewType picks the layout from
 * the item's class, onCreateViewHolder inflates the matching holder and onBindViewHolder fills it.
 * Any other StatisticsItem subtype throws IllegalArgumentException.
 */
package statistics

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.statistics.StatisticsContent
import app.statistics.StatisticsHeader
import app.statistics.StatisticsItem
import app.ui.binding.CardTitleContentBinding
import app.ui.binding.CountTitleBinding
import app.util2.inflateView
import android.view.View
import com.galtaren.Checks.R

class StatisticsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<StatisticsItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(statisticsListItemList: List<StatisticsItem>) {
        items.clear()
        items.addAll(statisticsListItemList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is StatisticsContent -> VIEW_TYPE_BODY
            is StatisticsHeader -> VIEW_TYPE_HEADER
            else -> throw IllegalArgumentException("Item view type is not supported!")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val statisticsItem = items[position]
        // The type is looked up again from the same position, so the holder cast matches what
        // onCreateViewHolder built for that type.
        when (getItemViewType(position)) {
            VIEW_TYPE_BODY -> (holder as StatisticsContentViewHolder).bind(statisticsItem as StatisticsContent)
            VIEW_TYPE_HEADER -> (holder as StatisticsHeaderViewHolder).bind(statisticsItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_BODY -> StatisticsContentViewHolder(
                parent.inflateView(
                    R.layout.item_statistic_content
                )
            )
            VIEW_TYPE_HEADER -> StatisticsHeaderViewHolder(
                parent.inflateView(
                    R.layout.item_statistic_header
                )
            )
            else -> throw IllegalArgumentException("Item view type is not supported!")
        }
    }

    class StatisticsContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = CardTitleContentBinding.bind(itemView)

        fun bind(statisticsItem: StatisticsContent) {
            // The count is shown as plain text, so 12 becomes "12".
            binding.content.text = statisticsItem.count.toString()
            // A non-empty title wins; an empty title falls back to the string resource, so a title
            // of "" with titleResId set shows that resource's text.
            binding.title.text =
                statisticsItem.title.ifEmpty { itemView.resources.getString(statisticsItem.titleResId) }
        }
    }

    class StatisticsHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = CountTitleBinding.bind(itemView)

        fun bind(statisticsItem: StatisticsItem) {
            binding.count.text = statisticsItem.count.toString()
            binding.title.setText(statisticsItem.titleResId)

            // No theme is passed; the icon goes to the left of the title text at its own intrinsic
            // size.
            val drawable = ResourcesCompat.getDrawable(
                itemView.resources, statisticsItem.iconResId, null
            )
            binding.title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    private companion object AdapterCompanion {
        /**
         * The two values only need to differ; they tie getItemViewType to onCreateViewHolder and
         * onBindViewHolder.
         */
        private const val VIEW_TYPE_BODY = 1
        private const val VIEW_TYPE_HEADER = 2
    }
}
