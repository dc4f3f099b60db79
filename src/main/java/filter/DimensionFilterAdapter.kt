/*
 * Renders one row per filter dimension, showing the dimension's label and, when filters on it are
 * applied, the applied count plus a clear text. Each row's two tappable texts report to the
 * constructor callback with a constant naming which text was tapped and the row's adapter
 * position, which the caller can pass to getItem. setItems replaces the whole list and redraws
 * every row.
 */
package filter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util2.inflateView
import app.util2.setDebouncedClickListener
import com.galtaren.Checks.R
import app.ui.binding.DimensionFilterBinding
import com.galtaren.checks.domain.model.filter.DimensionFilterOptionItem
import com.galtaren.checks.domain.model.filter.getFilterDimensionTypeLabelResId

class DimensionFilterAdapter(
    private val handleAdapterItemClick: (viewType: Int, position: Int) -> Unit
) : RecyclerView.Adapter<DimensionFilterAdapter.DimensionFilterViewHolder>() {

    /**
     * Backing list for the rows; within this class only setItems changes it.
     */
    private val items: MutableList<DimensionFilterOptionItem> = mutableListOf()

    class DimensionFilterViewHolder(
        private val handleAdapterItemClick: (viewType: Int, position: Int) -> Unit,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding = DimensionFilterBinding.bind(itemView)

        // Listeners are set once per holder and read bindingAdapterPosition at tap time, so they
        // report the row the holder currently shows, not the one it was created for.
        init {
            binding.dimensionFilterText.setDebouncedClickListener {
                handleAdapterItemClick(TYPE_DIMENSION_FILTER_TEXT, bindingAdapterPosition)
            }
            binding.clearFilterText.setDebouncedClickListener {
                handleAdapterItemClick(TYPE_CLEAR_FILTER_TEXT, bindingAdapterPosition)
            }
        }

        fun bind(dimensionFilterOptionItem: DimensionFilterOptionItem) {
            val selectedFilterCount = dimensionFilterOptionItem.selectedFilterCount
            val filterDimensionTypeLabelResId = getFilterDimensionTypeLabelResId(dimensionFilterOptionItem.dimensionType)

            // With a count of 3 and a label of "Status" the text becomes "Status (3)" and the
            // clear text shows; with 0 the plain label shows and the clear text is hidden.
            if (selectedFilterCount > 0) {
                val labelText = itemView.context.getString(filterDimensionTypeLabelResId)
                val dimensionLabelWithAppliedFilters = "$labelText ($selectedFilterCount)"
                binding.dimensionFilterText.text = dimensionLabelWithAppliedFilters
                binding.clearFilterText.isVisible = true

            } else {
                binding.dimensionFilterText.setText(filterDimensionTypeLabelResId)
                binding.clearFilterText.isVisible = false
            }
        }
    }

    fun getItem(position: Int): DimensionFilterOptionItem? {
        return items.getOrNull(position)
    }

    override fun onBindViewHolder(holder: DimensionFilterViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DimensionFilterViewHolder {
        return DimensionFilterViewHolder(
            handleAdapterItemClick,
            parent.inflateView(R.layout.item_dimension_filter_option)
        )
    }

    fun setItems(dimensionsFilterOptionsList: List<DimensionFilterOptionItem>) {
        items.clear()
        items.addAll(dimensionsFilterOptionsList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * These tell which text was tapped; they are not RecyclerView view types, since
     * onCreateViewHolder ignores viewType.
     */
    companion object {
        const val TYPE_DIMENSION_FILTER_TEXT = 0
        const val TYPE_CLEAR_FILTER_TEXT = 1
    }
}
