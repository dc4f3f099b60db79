/*
 * Shows one row per RosterWithHours. Each row fills its date labels and status indicator from its
 * RealizedRoster and hands its working-hour units to a nested list with its own adapter. Taps on a
 * nested unit and on the row's status button both reach the CustomUnitListener as a
 * WorkingHourAction carrying the outer row's position. The adapter reads only from the list last
 * given to setItems, by position.
 */
package com.galtaren.checks.ui.realization

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.realization.RosterWithHours
import app.realization.WorkingHourAdapter as WorkingHourUnitAdapter
import app.ui.binding.RealizedRosterBinding
import app.util.DateUtils
import app.util2.setDebouncedClickListener
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.Realization.RealizedRoster
import com.galtaren.checks.data.model.Realization.StatusView

class WorkingHourAdapter(
    private val dateHelper: DateUtils,
    private val customUnitListener: CustomUnitListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both getters index the current list directly, so a position outside 0 until getItemCount()
     * throws IndexOutOfBoundsException.
     */
    fun getRosterAt(position: Int): RealizedRoster {
        return workingHourItems[position].realizedRoster
    }

    fun getItemAt(position: Int): RosterWithHours {
        return workingHourItems[position]
    }

    private val workingHourItems = mutableListOf<RosterWithHours>()

    /**
     * Copies the given items into the adapter's own list, so later adds or removes on the passed
     * list are not seen, then redraws every row.
     */
    fun setItems(workingHourItemsList: List<RosterWithHours>) {
        workingHourItems.clear()
        workingHourItems.addAll(workingHourItemsList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return workingHourItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates WorkingHourViewHolder.
        val workingHourListItem = workingHourItems[position]
        (holder as WorkingHourViewHolder).bind(workingHourListItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_working_hour, parent, false)
        return WorkingHourViewHolder(dateHelper, customUnitListener, view)

    }

    enum class WorkingHourAction {
        ACTION_DETAILS,
        ACTION_MARK_AS_SEEN
    }


    interface CustomUnitListener {

        fun onAction(action: WorkingHourAction, position: Int)

    }

    class WorkingHourViewHolder(
        private val dateHelper: DateUtils,
        private var customUnitListener: CustomUnitListener,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding: RealizedRosterBinding = RealizedRosterBinding.bind(itemView)

        /**
         * Each holder creates its nested adapter once and reuses it for every item it is bound to;
         * bind only replaces that adapter's items.
         */
        private val rosterDetailsAdapter: WorkingHourUnitAdapter =
            WorkingHourUnitAdapter(dateHelper)

        init {
            binding.realizedRostersList.layoutManager = LinearLayoutManager(itemView.context)
            binding.realizedRostersList.adapter = rosterDetailsAdapter
            // Listeners are set once here and read bindingAdapterPosition at click time, so they
            // report the row shown now. NO_POSITION, as during a removal or a pending update,
            // drops the click.
            rosterDetailsAdapter.setClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                    return@setClickListener
                }
                // The position sent is the outer row's, not the position of the nested unit that
                // was tapped.
                customUnitListener.onAction(WorkingHourAction.ACTION_DETAILS, bindingAdapterPosition)
            }

            binding.statusButton.setDebouncedClickListener(2000L) {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                    return@setDebouncedClickListener
                }
                customUnitListener.onAction(WorkingHourAction.ACTION_MARK_AS_SEEN, bindingAdapterPosition)
            }
        }

        fun bind(workingHourListItem: RosterWithHours) {
            val roster = workingHourListItem.realizedRoster
            val rosterDateF = roster.rosterDateF
            binding.requestDay.text = dateHelper.formatWithResource(rosterDateF, R.string.format_e)
            binding.requestDate.text =
                dateHelper.formatWithResource(rosterDateF, R.string.format_dd)

            // A null approvedUnitID gives the red indicator; any other value, zero included, gives
            // green.
            val statusDrawable =
                if (roster.approvedUnitID == null) {
                    R.drawable.shape_status_indicator_red_rounded
                } else {
                    R.drawable.shape_status_indicator_green_rounded
                }
            // Only isEnabled is set from this value; the button's visibility is untouched. It is
            // disabled once the roster's statusView maps to SEEN.
            val shouldShowButton =
                StatusView.fromValue(roster.statusView) != StatusView.SEEN
            binding.statusButton.isEnabled = shouldShowButton
            binding.statusIndicator.setBackgroundResource(statusDrawable)
            rosterDetailsAdapter.setItems(workingHourListItem.workingHourUnits)
        }
    }
}
