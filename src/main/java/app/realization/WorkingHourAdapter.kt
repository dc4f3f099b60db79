/*
 * Shows working-hour units in a RecyclerView, one row per unit with its comment, time span and
 * type label. setItems replaces the whole list and redraws every row. Each row reports a tap
 * through one shared listener that takes no arguments.
 */
package app.realization

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils
import app.util2.inflateView
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.Realization.WorkingHourRealizedUnit
import app.ui.binding.WorkingHourSlotBinding

class WorkingHourAdapter(private val dateHelper: DateUtils) :
    RecyclerView.Adapter<WorkingHourAdapter.WorkingHourViewHolder>() {

    private val items = mutableListOf<WorkingHourRealizedUnit>()
    /**
     * Each holder copies this listener when it is created, so it must be set before rows are
     * created; holders made earlier keep the old one.
     */
    private var clickListener: () -> Unit = {}

    class WorkingHourViewHolder(private val clickListener: () -> Unit,
                                private val dateHelper: DateUtils, itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding = WorkingHourSlotBinding.bind(itemView)

        init {
            binding.root.setOnClickListener {
                onItemClick(this, it)
            }
        }

        /**
         * The listener gets no argument, so a tap does not tell which unit was pressed.
         */
        private fun onItemClick(viewHolder: WorkingHourViewHolder, view: View) {
            viewHolder.clickListener()
        }

        fun bind(workingHourRealizedUnit: WorkingHourRealizedUnit) {
            val unit = workingHourRealizedUnit.customUnit
            binding.commentText.text = unit.comment
            binding.workingHourTimeSlotText.text = dateHelper.formatSpan(unit.startDateF, unit.endDateF, unit.startDateF)
            binding.typeText.setText(workingHourRealizedUnit.getTypeResId())
        }
    }

    override fun onBindViewHolder(holder: WorkingHourViewHolder, position: Int) {
        val realizedRoster = items[position]
        holder.bind(realizedRoster)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkingHourViewHolder {
        val view = parent.inflateView(R.layout.item_working_hour_realized_unit)
        return WorkingHourViewHolder(clickListener, dateHelper, view)
    }

    fun setClickListener(clickListener: () -> Unit) {
        this.clickListener = clickListener
    }

    /**
     * Copies the given units into the adapter's own list and redraws every row, since no finer
     * change notification is sent.
     */
    fun setItems(realizedRosterList: List<WorkingHourRealizedUnit>) {
        this.items.clear()
        this.items.addAll(realizedRosterList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
