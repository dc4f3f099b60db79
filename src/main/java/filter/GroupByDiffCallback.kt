/*
 * Tells DiffUtil how two lists of grouping options differ. Rows count as the same item only when
 * they are the same object instance, and as unchanged only when equals holds, so an equal but
 * newly created item is treated as a removal plus an insertion.
 */
package filter

import androidx.recyclerview.widget.DiffUtil
import com.galtaren.checks.domain.model.filter.DimensionGroupByOptionItem

class GroupByDiffCallback(
    private val oldDataSourceList: List<DimensionGroupByOptionItem>,
    private val newDataSourceList: List<DimensionGroupByOptionItem>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldDataSourceList[oldItemPosition]
        val newItem = newDataSourceList[newItemPosition]
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldDataSourceList[oldItemPosition]
        val newItem = newDataSourceList[newItemPosition]
        return oldItem == newItem
    }

    override fun getNewListSize(): Int {
        return newDataSourceList.size
    }

    override fun getOldListSize(): Int {
        return oldDataSourceList.size
    }
}
