/*
 * Shows a day's roster list in a RecyclerView, mixing roster rows and colleague headers.
 * setRosters replaces the whole list and redraws it. Each item's viewType selects the holder
 * created in onCreateViewHolder and the bind method used in onBindViewHolder. The click listener,
 * action listener and optional view configuration are stored on the adapter and handed to each
 * roster holder when it binds, so rows bound later pick up any changed values.
 */
package com.galtaren.checks.ui.calendar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import colleague.ColleagueRoster
import colleague.ColleagueRosterHeader
import colleague.RosterItem
import com.galtaren.Checks.R
import app.dimensions.ItemUnit
import app.util2.inflateView
import app.comments.Roster
import app.util.DateUtils
import ui.roster.HeaderViewHolder
import ui.roster.RosterViewHolder
import javax.inject.Inject

class RosterAdapter @Inject constructor(
    private val dateHelper: DateUtils
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var viewConfiguration: RosterViewConfiguration? = null
    private var onRosterClickListener: ((ItemUnit) -> Unit)? = null
    private var onActionListener: ((RosterListAction, Int) -> Unit)? = null
    private var rosters = listOf<ColleagueRoster>()

    /**
     * Returns null for header items and for positions outside the list instead of throwing.
     */
    fun getRosterAt(position: Int): Roster? {
        return (rosters.getOrNull(position) as? RosterItem)?.roster
    }

    fun setOnActionListener(actionListener: ((RosterListAction, Int) -> Unit)?) {
        onActionListener = actionListener
    }

    fun setOnRosterClickListener(rosterSelectListener: (ItemUnit) -> Unit) {
        onRosterClickListener = rosterSelectListener
    }

    fun setViewConfiguration(
        viewConfiguration: RosterViewConfiguration
    ) {
        this.viewConfiguration = viewConfiguration
    }

    /**
     * Null clears the list. Every call redraws all rows, because no diff is computed.
     */
    fun setRosters(rosters: List<ColleagueRoster>?) {
        this.rosters = rosters ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return rosters.size
    }

    /**
     * viewType 1 creates a roster row and 2 a header; any other value reported by an item throws
     * here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            1 -> {
                holder = RosterViewHolder(dateHelper, parent.inflateView(R.layout.item_roster))
            }
            2 -> {
                holder = HeaderViewHolder(parent.inflateView(R.layout.item_colleague_roster_header))
            }
            else -> throw IllegalArgumentException("Provided viewType is not supported!")
        }
        return holder
    }

    /**
     * Types come from the items themselves, so every ColleagueRoster must report 1 or 2, and
     * type-1 items must be RosterItem for the cast in bindRoster.
     */
    override fun getItemViewType(position: Int): Int {
        return rosters[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> bindRoster(holder as RosterViewHolder, position)
            2 -> bindHeader(holder as HeaderViewHolder, position)
        }
    }

    private fun bindHeader(holder: HeaderViewHolder, position: Int) {
        holder.showHeader(rosters[position] as ColleagueRosterHeader)
    }

    /**
     * Listeners are reassigned on every bind because holders are reused. A null viewConfiguration
     * leaves whatever the holder already had.
     */
    private fun bindRoster(holder: RosterViewHolder, position: Int) {
        viewConfiguration?.let {
            holder.viewConfiguration = it
        }
        holder.actionListener = onActionListener
        holder.selectListener = onRosterClickListener
        holder.bind((rosters[position] as RosterItem).roster)
    }
}
