/*
 * Binds one roster entry into a list row: a time range, status, name, comment, formatted comment
 * items and two nested flex lists, one of roster details and one of assistants followed by
 * supervisors. Display options come from viewConfiguration, which bind reads every time, so
 * callers set it before binding. Taps on the row and on its actions icon go out through
 * actionListener with the current adapter position. Taps inside the nested lists go through
 * selectListener. Each bind makes new nested adapters and layout managers.
 */
package ui.roster

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.comments.formatComments
import app.comments.Roster
import app.dimensions.ItemUnit
import app.inject.rosterItems
import app.requestdetail.RequestDetailAdapter
import app.util.DateUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.galtaren.Checks.R
import app.ui.binding.RosterDetailsItemBinding
import com.galtaren.checks.ui.calendar.RosterListAction
import com.galtaren.checks.ui.calendar.RosterViewConfiguration
import model2.RosterRequestDetail
import unnamed.valueOrZero

class RosterViewHolder(private val dateHelper: DateUtils, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    private val binding: RosterDetailsItemBinding = RosterDetailsItemBinding.bind(itemView)

    /**
     * Read when a nested item is tapped, not when bound, so it can be set after bind.
     */
    var selectListener: ((ItemUnit) -> Unit)? = null
    var viewConfiguration = RosterViewConfiguration()
    var actionListener: ((RosterListAction, Int) -> Unit)? = null

    private val layoutManagerProvider: () -> FlexboxLayoutManager = FlexLayoutProvider(itemView)

    /**
     * Set by the first bind, so later binds keep that first style even if showPersonNameTitle
     * changes.
     */
    private var appearanceApplied = false

    init {
        binding.root.setOnClickListener { v: View ->
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                actionListener?.invoke(RosterListAction.ROSTER_SELECTED, bindingAdapterPosition)
            }
        }
        binding.rosterActionsIcon.setOnClickListener { view: View ->
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                actionListener?.invoke(
                    RosterListAction.SHOW_ROSTER_ACTION_LIST,
                    bindingAdapterPosition
                )
            }
        }
    }

    private fun visibilityOfText(text: String?): Int {
        return if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Tests only for null, so an empty status name still leaves the status view visible.
     */
    private fun visibilityOfValue(value: Any?): Int {
        return if (value == null) View.GONE else View.VISIBLE
    }

    /**
     * An empty list hides the recycler with GONE but still attaches an adapter and layout manager;
     * a null recycler skips all three steps.
     */
    private fun setupNestedList(recyclerView: RecyclerView?, nestedList: List<RosterRequestDetail>) {
        val emptyNestedList = nestedList.isEmpty()
        val nestedListVisibility = if (emptyNestedList) View.GONE else View.VISIBLE

        val nestedAdapter = RequestDetailAdapter(nestedList) { item ->
            selectListener?.invoke(item)
        }
        recyclerView?.adapter = nestedAdapter
        // A fresh layout manager each call, because one manager cannot be attached to two
        // RecyclerViews and this method serves both nested lists.
        recyclerView?.layoutManager = layoutManagerProvider.invoke()
        recyclerView?.visibility = nestedListVisibility
    }

    fun bind(roster: Roster) {
        val timeSlot = dateHelper.formatTimeRange(roster.startDate, roster.endDate)

        binding.taskHoursView.text = timeSlot
        val status = roster.unit?.name

        val nameVisibility =
            if (viewConfiguration.showPersonNameTitle) View.VISIBLE else View.GONE

        val statusVisibility =
            visibilityOfValue(status)


        binding.personNameView.visibility = nameVisibility
        binding.rosterStatusView.visibility = statusVisibility
        binding.rosterStatusView.text = status

        val commentVisibility = visibilityOfText(roster.comment)

        binding.rosterCommentView.visibility = commentVisibility
        binding.rosterCommentView.text = roster.comment

        binding.personNameView.text = roster.secondaryUnit?.name
        binding.rosterCommentItemsView.text = formatComments(roster)


        val nestedList = roster.rosterItems(
            viewConfiguration.showPersonDetails,
            viewConfiguration.showTimeItem,
            viewConfiguration.includeExtraFieldsBadge
        )
        setupNestedList(binding.rosterDetailsRecycler, nestedList)
        // Assistants come first, then supervisors, in one list.
        val list = roster.assistantList + roster.supervisorList
        setupNestedList(binding.assistantsSupervisorsRecycler, list)

        binding.taskHoursView.visibility = valueOrZero(roster.showTaskHours, View.GONE)
        // INVISIBLE keeps the icon's space, so rows with and without actions line up the same.
        if (roster.actions.isEmpty()) {
            binding.rosterActionsIcon.visibility = View.INVISIBLE
        } else {
            binding.rosterActionsIcon.visibility = View.VISIBLE
        }

        // The text appearance is chosen only once per holder
        if (!appearanceApplied) {
            // With the name title shown the hours use the small style; otherwise they take the
            // heading style.
            if (viewConfiguration.showPersonNameTitle) {
                binding.taskHoursView.setTextAppearance(
                    itemView.context,
                    R.style.small
                )
            } else {
                binding.taskHoursView.setTextAppearance(
                    itemView.context,
                    R.style.heading_h50
                )
            }
            appearanceApplied = true
        }
    }

    /**
     * A function object that returns a new FlexboxLayoutManager laying items in a row from the
     * start edge.
     */
    private class FlexLayoutProvider(private val view: View) : () -> FlexboxLayoutManager {
        override fun invoke(): FlexboxLayoutManager {
            val layoutManager = FlexboxLayoutManager(
                view.context
            )
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.justifyContent = JustifyContent.FLEX_START
            return layoutManager
        }
    }
}
