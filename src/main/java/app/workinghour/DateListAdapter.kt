/*
 * Shows Label items as titled cards in a RecyclerView. setDateListItems replaces the whole backing
 * list and redraws every row, and each holder writes a label's content and code into its card.
 */
package app.workinghour

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.label.Label
import app.ui.binding.TitledCardBinding
import app.util2.inflateView
import com.google.android.flexbox.FlexboxLayoutManager
import com.galtaren.Checks.R

class DateListAdapter() : RecyclerView.Adapter<DateListAdapter.DateViewHolder>() {
    private val dateItems = mutableListOf<Label>()

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) =
        holder.bind(dateItems[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        return DateViewHolder(parent.inflateView(R.layout.item_working_hour_date))
    }

    /**
     * Copying into the adapter's own list means later changes to the caller's list do not show
     * until this is called again.
     */
    fun setDateListItems(dateListItems: List<Label>) {
        dateItems.clear()
        dateItems.addAll(dateListItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dateItems.size
    }

    class DateViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        /**
         * In a Flexbox layout, a flexGrow of 1 lets each card stretch to share the space left in
         * its line. The safe cast skips this when the parent uses another layout manager.
         */
        private val binding = TitledCardBinding.bind(containerView).apply {
            (root.layoutParams as? FlexboxLayoutManager.LayoutParams)?.flexGrow =
                1F
        }
        fun bind(item: Label) {
            binding.contentText.text = item.content
            binding.titleText.setText(item.code)
        }
    }
}
