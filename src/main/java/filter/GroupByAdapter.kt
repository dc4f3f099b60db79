/*
 * Shows a single-choice list of grouping options, each row a title and a radio button whose
 * checked state comes from the item's isChecked flag. Taps send only the row position to the
 * constructor callback and do not change any checked state here. Checked state changes through
 * setItems or through a change notification that carries a SelectionState payload. setItems diffs
 * the old and new lists with GroupByDiffCallback and dispatches the result to this adapter.
 */
package filter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.selection.SelectionState
import app.util2.inflateView
import com.galtaren.Checks.R
import app.ui.binding.SelectedItemBinding
import com.galtaren.checks.domain.model.filter.DimensionGroupByOptionItem

class GroupByAdapter(
    private val onItemClicked: (position: Int) -> Unit
) : RecyclerView.Adapter<GroupByAdapter.GroupByViewHolder>() {

    private val items: MutableList<DimensionGroupByOptionItem> = mutableListOf()

    class GroupByViewHolder(
        private val onItemClicked: (position: Int) -> Unit,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding: SelectedItemBinding = SelectedItemBinding.bind(itemView)

        init {
            // Taps that arrive while the row has no adapter position, such as during its removal,
            // are dropped.
            binding.root.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemClicked(bindingAdapterPosition)
                }
            }
        }

        fun bind(item: DimensionGroupByOptionItem) {
            binding.title.setText(item.groupingType.resId)
            binding.rbSelectedItem.isChecked = item.isChecked
        }

        fun setChecked(checked: Boolean) {
            binding.rbSelectedItem.isChecked = checked
        }
    }


    fun getItem(position: Int): DimensionGroupByOptionItem? {
        return items.getOrNull(position)
    }

    /**
     * Returns the same list object that setItems clears and refills, so a held reference follows
     * later updates.
     */
    fun getItems(): List<DimensionGroupByOptionItem> {
        return items
    }

    /**
     * Null when no item is checked; if several are checked, the first one is returned.
     */
    fun getSelectedItem(): DimensionGroupByOptionItem? {
        return items.firstOrNull { it.isChecked }
    }

    override fun onBindViewHolder(holder: GroupByViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onBindViewHolder(holder: GroupByViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload, the default three-argument bind falls through to the two-argument
        // onBindViewHolder for a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Selection payloads only flip the radio button and leave the title as it is, so
            // moving the choice needs no full rebind.
            payloads.forEach { payload ->
                when (payload) {
                    SelectionState.ITEM_SELECTED -> {
                        holder.setChecked(true)
                    }

                    SelectionState.ITEM_UNSELECTED -> {
                        holder.setChecked(false)
                    }

                    else -> super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupByViewHolder {
        return GroupByViewHolder(
            onItemClicked,
            parent.inflateView(R.layout.item_generic_radio_with_text)
        )
    }

    fun setItems(list: List<DimensionGroupByOptionItem>) {
        val diffCallback = GroupByDiffCallback(items, list)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
        items.clear()
        items.addAll(list)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
