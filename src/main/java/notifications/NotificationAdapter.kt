/*
 * Lists notification messages in a RecyclerView grouped by calendar day. setMessages swaps the
 * whole list and redraws every row. Each bind fills the row, then decides its day header and
 * separator by comparing the message's date with the previous one's as yyyyMMdd strings.
 */
package notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.NotificationModel
import app.ui.binding.ShiftRequestItemBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class NotificationAdapter @Inject constructor(private val dateHelper: DateUtils) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    /**
     * Only year, month and day appear in the pattern, so two dates count as the same day when
     * these match, whatever their times.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    private var messages: List<NotificationModel> = emptyList()

    fun setMessages(messages: List<NotificationModel>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, ViewType: Int): NotificationViewHolder {
        val viewItem = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_message, parent, false)
        return NotificationViewHolder(dateHelper, viewItem)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind24(messages[position])
        updateSeparators(position, holder)
    }

    private fun updateSeparators(position: Int, holder: RecyclerView.ViewHolder) {
        // The header shows on the first row and on each row whose day differs from the row above.
        // The footer shows on those same rows except the first. For days A, A, B: row 0 gets a
        // header only, row 1 gets neither, and row 2 gets both. The position checks short-circuit,
        // so isSameDateAsPrevious never runs for row 0.
        val header = if ((position == 0 || !isSameDateAsPrevious(position))) View.VISIBLE else View.INVISIBLE
        val footer = if (position != 0 && !isSameDateAsPrevious(position)) View.VISIBLE else View.INVISIBLE
        (holder as? NotificationViewHolder)?.setHeaderVisibility(header)
        (holder as? NotificationViewHolder)?.setFooterVisibility(footer)
    }

    /**
     * Requires position of at least 1, because it reads the row above.
     */
    private fun isSameDateAsPrevious(position: Int): Boolean {
        val currentModel = messages[position]
        val previousModel = messages[position - 1]
        return isSameDay(currentModel.date, previousModel.date)
    }

    private fun isSameDay(d1: Date, d2: Date): Boolean {
        val day1 = dateHelper.formatWith(d1, dateFormat)
        val day2 = dateHelper.formatWith(d2, dateFormat)
        return day1 == day2
    }

    class NotificationViewHolder(private val dateHelper: DateUtils, itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: ShiftRequestItemBinding = ShiftRequestItemBinding.bind(itemView)

        /**
         * The day name and day number come from string resource patterns, and the received time
         * comes from formatTime, all on the same date.
         */
        fun bind24(notificationModel: NotificationModel) {
            binding.tvRequestDay.text = dateHelper.formatWithResource(notificationModel.date, R.string.format_e)
            binding.tvRequestDate.text = dateHelper.formatWithResource(notificationModel.date, R.string.format_dd)

            binding.title.text = notificationModel.title

            binding.message.text = notificationModel.message

            binding.receivedTimeValue.text = dateHelper.formatTime(notificationModel.date)
        }

        fun setHeaderVisibility(visibility: Int) {
            binding.llCurrentDay.visibility = visibility
        }

        fun setFooterVisibility(visibility: Int) {
            binding.viewSeparator.visibility = visibility
        }
    }
}
