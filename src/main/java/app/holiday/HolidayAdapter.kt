/*
 * Shows holiday rows of two kinds, each a title plus a date or time value that can be clicked.
 * setItems diffs the new list against the held one through HolidayDiffCallback, then replaces the
 * backing list. The enum ordinal serves as the view type, and that choice picks the holder and
 * layout. Each holder formats the date using a pattern chosen by pickerType. A click reports the
 * item and its current adapter position to the callback.
 */
package app.holiday

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DateValueBinding
import app.ui.binding.TimeslotBinding
import app.util.DateUtils
import app.util2.inflateView
import com.galtaren.Checks.R

class HolidayAdapter(private val handleHolidaySelection: (HolidayDataItem, Int) -> Unit) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val mutableItems = ArrayList<HolidayDataItem>()

  /**
   * A read-only view of the backing list itself, not a snapshot, so it reflects later setItems
   * calls.
   */
  val items: List<HolidayDataItem> get() = mutableItems

  fun setItems(dataSourceList: List<HolidayDataItem>) {
    // The diff needs the old contents, so it runs before the backing list is cleared.
    val result = DiffUtil.calculateDiff(HolidayDiffCallback(mutableItems, dataSourceList))
    result.dispatchUpdatesTo(this)
    mutableItems.clear()
    mutableItems.addAll(dataSourceList)
  }

  override fun getItemCount(): Int = mutableItems.size

  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    // The enum ordinal is the view type: DATE is 0 and TIME is 1, so reordering ItemType changes
    // this mapping.
    return item.itemType.ordinal
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (viewType == ItemType.DATE.ordinal) {
      DateViewHolder(parent.inflateView(R.layout.item_holiday_period), handleHolidaySelection)
    } else if (viewType == ItemType.TIME.ordinal) {
      TimeViewHolder(parent.inflateView(R.layout.item_holiday_timeslot), handleHolidaySelection)
    } else {
      // Any view type other than the two ordinals is rejected.
      throw IllegalArgumentException("Unsupported viewType $viewType")
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]
    // A holder of any other type is left unbound.
    if (holder is DateViewHolder) {
      holder.bind(item)
    } else if (holder is TimeViewHolder) {
      holder.bind(item)
    }
  }

  /**
   * Base for both holders; it only chooses the format string resource for a row.
   */
  open class HolidayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    protected fun formatPickerValue(item: HolidayDataItem): String {
      // picker type 1 shows a time, any other a date
      return if (item.pickerType == 1) {
        itemView.context.getString(R.string.format_hh_mm)
      } else {
        itemView.context.getString(R.string.format_date_format_day)
      }
    }
  }

  class DateViewHolder(itemView: View, private val handleHolidaySelection: LambdaHolidays) :
    HolidayViewHolder(itemView) {

    private val binding = DateValueBinding.bind(itemView)

    fun bind(item: HolidayDataItem) {
      binding.titleDate.setText(item.titleResId)

      val dateFormat = formatPickerValue(item)
      // The stored date is rendered in UTC with the chosen pattern.
      binding.dateValue.text = DateUtils.formatUtc(item.date, dateFormat)

      // The listener captures the item from this bind, so a rebind replaces it.
      binding.dateValue.setOnClickListener { _ -> handleClick(this, item) }
    }

    private fun handleClick(holder: DateViewHolder, item: HolidayDataItem) {
      // The position is NO_POSITION while the row is removed or awaiting layout, and the click is
      // then dropped.
      holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
        handleHolidaySelection(item, position)
      }
    }

  }

  class TimeViewHolder(itemView: View, private val handleHolidaySelection: LambdaHolidays) :
    HolidayViewHolder(itemView) {

    private val binding = TimeslotBinding.bind(itemView)

    fun bind(item: HolidayDataItem) {
      val timeFormat = formatPickerValue(item)
      binding.timeslotTitle.setText(item.titleResId)
      binding.timeslotValue.text = DateUtils.formatUtc(item.date, timeFormat)

      binding.timeslotValue.setOnClickListener { _ -> handleClick(this, item) }
    }

    private fun handleClick(holder: TimeViewHolder, item: HolidayDataItem) {
      holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
        handleHolidaySelection(item, position)
      }
    }

  }

}
/**
 * Alias with the same shape as the adapter's constructor callback.
 */
typealias LambdaHolidays = (HolidayDataItem, Int) -> Unit
