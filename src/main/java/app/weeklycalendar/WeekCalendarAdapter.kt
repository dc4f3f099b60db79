/*
 * Shows one row per day of a week, each with its formatted date, two buttons whose visibility
 * comes from the day's flags, and a nested roster list built by a RosterAdapter. setItems replaces
 * the whole day list and rebinds every row. User actions leave through three callbacks: root
 * actions carry a code and the row position, roster actions carry the row position and roster
 * index, and roster clicks pass straight to the details handler. getRoster looks up a roster by
 * day index and roster index.
 */
package app.weeklycalendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.RosterHoursBinding
import app.comments.Roster
import app.dimensions.ItemUnit
import colleague.ColleagueRoster
import colleague.RosterItem
import app.util.DateUtils
import app.roster3.WeeklyCalendarItem

import com.galtaren.Checks.R
import com.galtaren.checks.ui.calendar.RosterAdapter
import com.galtaren.checks.ui.calendar.RosterListAction
import com.galtaren.checks.ui.calendar.RosterViewConfiguration

class WeekCalendarAdapter(
    private val dateHelper: DateUtils,
    private val handleRosterItemAction: (RosterListAction, Int, Int) -> Unit,
    private val handleRootItemAction: (Int, Int) -> Unit,
    private val handleRosterDetailsAction: (ItemUnit) -> Unit
) : RecyclerView.Adapter<WeekCalendarAdapter.WeekViewHolder>() {
    /**
     * getItems hands out this same list as read-only, so a later setItems changes what earlier
     * callers see.
     */
    private val items = mutableListOf<WeeklyCalendarItem>()

    fun getItems(): List<WeeklyCalendarItem> = items

    /**
     * Returns null if either index is out of range, the day's rosterList is null, or that entry is
     * not a RosterItem; for example, dayIndex 7 with seven days gives null.
     */
    fun getRoster(dayIndex: Int, rosterIndex: Int): Roster? {
        val item = items.getOrNull(dayIndex)
        val roster = item?.rosterList?.getOrNull(rosterIndex) as? RosterItem
        return roster?.roster
    }

    override fun onBindViewHolder(holder: WeekViewHolder, position: Int) {
        holder.bindItem(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_week_calendar, parent, false)
        return WeekViewHolder(handleRootItemAction, handleRosterItemAction, handleRosterDetailsAction, v, dateHelper)
    }

    /**
     * Entries are copied into the adapter's own list, so later changes to the argument do not
     * reach the adapter.
     */
    fun setItems(weeklyCalendarItemList: List<WeeklyCalendarItem>) {
        this.items.clear()
        this.items.addAll(weeklyCalendarItemList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    class WeekViewHolder(
        private val handleRootItemAction: (Int, Int) -> Unit,
        private val handleRosterItemAction: (RosterListAction, Int, Int) -> Unit,
        private val handleRosterDetailsAction: (ItemUnit) -> Unit,
        itemView: View,
        private val dateHelper: DateUtils
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound once per holder and reused each time the holder is rebound to another day.
         */
        private val binding = RosterHoursBinding.bind(itemView)

        /**
         * A single configuration instance is applied to every nested adapter this holder creates.
         */
        private val options = RosterViewConfiguration(
            showPersonDetails = false,
            showTimeItem = true,
            includeExtraFieldsBadge = true
        )

        /**
         * Listeners are set once, and the position is read only at click time through
         * bindingAdapterPosition, so a recycled holder reports the row it currently shows.
         */
        init {
            binding.addRosterButton.setOnClickListener(::onAddRosterClick)
            binding.viewColleagueRosterButton.setOnClickListener(::onColleagueRostersClick)
        }

        // Both buttons report to the root action handler with their own action code
        private fun onAddRosterClick(view: View) = handleRootItemAction(5, bindingAdapterPosition)

        private fun onColleagueRostersClick(view: View) = handleRootItemAction(6, bindingAdapterPosition)

        private fun bindRosters(list: List<ColleagueRoster>) {
            // A new adapter and layout manager are created on every bind, so nothing from the day
            // bound earlier is reused.
            val rosterAdapter = RosterAdapter(dateHelper)

            // The position is read when the action fires, and dropped when the row is no longer in
            // the adapter.
            rosterAdapter.setOnActionListener { action, rosterIndex ->
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    handleRosterItemAction(action, bindingAdapterPosition, rosterIndex)
                }
            }

            rosterAdapter.setOnRosterClickListener(handleRosterDetailsAction)

            // Every day row shares these options, as the monthly list: no person details, with the
            // time item and the extra-fields badge.
            rosterAdapter.setViewConfiguration(options)

            binding.rostersList.adapter = rosterAdapter
            binding.rostersList.layoutManager = LinearLayoutManager(itemView.context)

            rosterAdapter.setRosters(list)
        }

        fun bindItem(weeklyCalendarItem: WeeklyCalendarItem) {
            // The date is formatted in UTC using the day pattern from resources.
            binding.taskHoursValue.text = DateUtils.formatUtc(
                weeklyCalendarItem.date,
                itemView.context.getString(R.string.format_date_format_day)
            )

            val addRosterVisibility = if (weeklyCalendarItem.showAddRoster) View.VISIBLE else View.GONE
            val colleaguesVisibility = if (weeklyCalendarItem.isColleagueRosterAvailable) View.VISIBLE else View.GONE
            binding.addRosterButton.visibility = addRosterVisibility
            binding.viewColleagueRosterButton.visibility = colleaguesVisibility

            // A null rosterList binds an empty list, so the row shows no rosters at all.
            bindRosters(weeklyCalendarItem.rosterList ?: emptyList())
        }
    }

}
