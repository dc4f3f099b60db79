/*
 * Compares two filter-item lists for DiffUtil. It matches rows by their dimension id and decides
 * whether a matched row changed by comparing the whole items for equality.
 */
package ui.dimensionfilter

import androidx.recyclerview.widget.DiffUtil
import com.galtaren.checks.data.model.filter.FilterItem

internal class DimensionDiffCallback(
    private val oldDataSourceList: List<FilterItem>,
    private val newDataSourceList: List<FilterItem>,
) : DiffUtil.Callback() {
    // Items are identified by their dimension id
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // When a row keeps its dimension id it counts as the same row, so it is moved or rebound
        // rather than removed and inserted.
        return oldDataSourceList[oldItemPosition].dimension.id == newDataSourceList[newItemPosition].dimension.id
    }

    override fun getOldListSize() = oldDataSourceList.size

    override fun getNewListSize() = newDataSourceList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // This equality check alone decides whether a matched row is redrawn.
        return oldDataSourceList[oldItemPosition] == newDataSourceList[newItemPosition]
    }
}
