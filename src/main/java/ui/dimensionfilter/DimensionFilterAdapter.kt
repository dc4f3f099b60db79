/*
 * Lists dimension filters as checkboxes and reports a tapped adapter position through a callback.
 * updateItems diffs the new list against the current one with DimensionDiffCallback, so only rows
 * that were added, removed, moved or changed are notified. Each holder shows the dimension name
 * and the item's selected state.
 */
package ui.dimensionfilter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FilterCheckBoxBinding
import app.util2.inflateView
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.filter.FilterItem

class DimensionFilterAdapter(
    private val handleDimensionFilterSelected: (Int) -> Unit,
) : RecyclerView.Adapter<DimensionFilterAdapter.DimensionOptionHolder>() {

    /**
     * The list is public and mutable, but only updateItems keeps it in step with the notifications
     * the adapter sends.
     */
    val items = mutableListOf<FilterItem>()

    fun updateItems(itemList: List<FilterItem>) {
        val diffCallback = DimensionDiffCallback(items, itemList)
        // The diff runs before the list is cleared because the callback holds this same list
        // object. Clearing it first would make the diff compare against an empty list.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
        items.clear()
        items.addAll(itemList)
    }

    override fun getItemCount() = items.size

    fun getItem(index: Int) = items.getOrNull(index)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DimensionOptionHolder {
        return DimensionOptionHolder(
            handleDimensionFilterSelected,
            parent.inflateView(R.layout.item_dimension_option),
        )
    }

    override fun onBindViewHolder(holder: DimensionOptionHolder, position: Int) {
        holder.bind(items[position])
    }

    class DimensionOptionHolder(
        handleDimensionFilterSelected: (Int) -> Unit,
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding = FilterCheckBoxBinding.bind(itemView)

        init {
            binding.filterCheckBox.setOnClickListener {
                handleDimensionFilterSelected(bindingAdapterPosition)
            }
        }

        fun bind(filterItem: FilterItem) {
            binding.filterCheckBox.text = filterItem.dimension.name
            // Each bind resets the box to the item's isSelected, whatever state the tap left it
            // in.
            binding.filterCheckBox.isChecked = filterItem.isSelected
        }
    }
}
