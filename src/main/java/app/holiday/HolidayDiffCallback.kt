/*
 * Compares two holiday lists for DiffUtil. A row's identity is its title resource, and its content
 * is data-class equality of all four fields.
 */
package app.holiday

import androidx.recyclerview.widget.DiffUtil

class HolidayDiffCallback(
  private val oldDataSourceList: List<HolidayDataItem>,
  private val newDataSourceList: List<HolidayDataItem>
) : DiffUtil.Callback() {

  override fun getOldListSize(): Int = oldDataSourceList.size
  override fun getNewListSize(): Int = newDataSourceList.size

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    return oldDataSourceList[oldItemPosition] == newDataSourceList[newItemPosition]
  }

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    // Two rows with the same titleResId count as the same item, even if their types differ.
    return oldDataSourceList[oldItemPosition].titleResId == newDataSourceList[newItemPosition].titleResId
  }
}
