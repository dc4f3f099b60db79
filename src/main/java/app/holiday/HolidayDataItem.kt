/*
 * Holds one holiday row: kind, title resource, mutable date and picker kind.
 */
package app.holiday

import androidx.annotation.StringRes
import java.util.Date

data class HolidayDataItem(
  val itemType: ItemType,
  @StringRes val titleResId: Int,
  var date: Date, // mutable
  val pickerType: Int
)
