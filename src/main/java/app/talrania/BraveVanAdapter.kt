/*
 * Shows a list of BraveVanEntity rows in a RecyclerView, each inflated from the item_work_demand
 * layout. setItems replaces the whole list and redraws every row. onBindViewHolder fills a row
 * through the holder's bind, then shows or hides that row's date group depending on whether its
 * date differs from the previous item's. Each holder keeps its own FlexboxLayoutManager for a
 * nested list of request details. Each holder also forwards taps on its request button to
 * handleAction with code 1 and the row's current adapter position. The adapter and its holders
 * share one dateHelper for all date text.
 */
package app.talrania

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.inject.braveVanItems
import app.requestdetail.RequestDetailAdapter
import com.galtaren.Checks.R.id as SettingsIds
import app.util.DateUtils
import app.util2.joinNames
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.BraveVanEntity

class BraveVanAdapter(
    private val dateHelper: DateUtils,
    private val handleAction: (Int, Int) -> Unit
) : RecyclerView.Adapter<BraveVanAdapter.BraveVanViewHolder>() {

    /**
     * Backing list read by getItemCount and binding; its order matters because isNewDateAt
     * compares each item with the one before it.
     */
    val items = mutableListOf<BraveVanEntity>()

    /**
     * The safe cast means any holder that is not a BraveVanViewHolder is left untouched.
     */
    private fun updateDividerVisibility(i: Int, holder: RecyclerView.ViewHolder) {
        /*
        * The date group is always shown on the first item (i = 0) and hidden
        * when the item has the same date as the previous one.
        * */
        val groupVisibility = when (i != 0 && !isNewDateAt(i)) {
            // INVISIBLE rather than GONE keeps the group's space, so rows with and without a
            // visible date stay aligned.
            true -> View.INVISIBLE
            false -> View.VISIBLE
        }
        (holder as? BraveVanViewHolder)?.setGroupVisibility(groupVisibility)
    }

    /**
     * Needs i >= 1, since i = 0 would read index -1; the i != 0 check in updateDividerVisibility
     * short-circuits first. For dates [A, A, B], i = 1 gives false and i = 2 gives true.
     */
    private fun isNewDateAt(i: Int) =
        items[i].date != items[i - 1].date


    companion object {

    }

    /**
     * Content is bound first, then group visibility; both run on every bind because recycled
     * holders keep the previous row's state.
     */
    override fun onBindViewHolder(holder: BraveVanViewHolder, position: Int) {
        holder.bind(items[position])
        updateDividerVisibility(position, holder)
    }

    /**
     * Every row uses this one layout whatever viewType is, and each holder gets the shared
     * callback and date helper.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BraveVanViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_work_demand, parent, false)

        return BraveVanViewHolder(handleAction, dateHelper, view)
    }

    /**
     * Clears and then copies the given list, so later changes to the caller's list do not reach
     * the adapter; a full refresh is needed because each row's group visibility depends on its
     * neighbour.
     */
    fun setItems(list: List<BraveVanEntity>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size


    class BraveVanViewHolder(
        private val handleAction: (Int, Int) -> Unit,
        private val dateHelper: DateUtils,
        view: View
    ) : RecyclerView.ViewHolder(view) {

        /**
         * The listener is attached once per holder rather than per bind, and it reads the position
         * only when tapped.
         */
        init {
            view.findViewById<Button>(SettingsIds.requestButton)
                .setOnClickListener(::handleRequestClick)
        }

        /**
         * One manager per holder, reused for every bind of the nested request list; children are
         * placed in a row from the start edge.
         */
        private val flexboxManager: FlexboxLayoutManager =
            FlexboxLayoutManager(view.context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }

        /**
         * adapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is no longer bound to
         * a row when tapped.
         */
        private fun handleRequestClick(view: View) {
            handleAction(1, adapterPosition)
        }

        /**
         * For example, a null count bound as null text leaves the content empty, so its title
         * becomes GONE.
         */
        private fun setSectionVisibility(title: TextView, content: TextView) {
            if (content.text.isEmpty()) {
                title.visibility = View.GONE
            } else {
                title.visibility = View.VISIBLE
            }
        }

        /**
         * Reads the text of the content views, so it has to run after bind has filled them.
         */
        private fun bindSummaryVisibility() {
            // Section 1 & Content
            val titleAvailablePlaces = itemView.findViewById<TextView>(SettingsIds.tvTitleAvailablePlaces)
            val contentAvailablePlaces = itemView.findViewById<TextView>(SettingsIds.tvAvailablePlaces)
            setSectionVisibility(titleAvailablePlaces, contentAvailablePlaces)

            // Section 2 & Content
            val titleRequests = itemView.findViewById<TextView>(SettingsIds.tvTitleRequested)
            val contentRequests = itemView.findViewById<TextView>(SettingsIds.tvRequests)
            setSectionVisibility(titleRequests, contentRequests)

            // Section 3 & Content
            val titleFulfilled = itemView.findViewById<TextView>(SettingsIds.tvTitleFullfilled)
            val contentFulfilled = itemView.findViewById<TextView>(SettingsIds.tvFulfilled)
            setSectionVisibility(titleFulfilled, contentFulfilled)

            // Section 4 & Content
            val titleShortage = itemView.findViewById<TextView>(SettingsIds.tvTitleShortage)
            val contentShortage = itemView.findViewById<TextView>(SettingsIds.tvShortage)
            setSectionVisibility(titleShortage, contentShortage)

            // Section 5 & Content
            val titleRequestedByPeople =
                itemView.findViewById<TextView>(SettingsIds.tvTitleRequestedByPeople)
            val contentRequestedByPeople =
                itemView.findViewById<TextView>(SettingsIds.tvRequestedByPeople)
            setSectionVisibility(titleRequestedByPeople, contentRequestedByPeople)
        }

        /**
         * Every view is set in both branches of each condition, so a recycled holder never shows
         * values left over from an earlier item.
         */
        fun bind(item: BraveVanEntity) {
            // A requested item gets a disabled button labelled as planned; any other item gets an
            // enabled request button.
            if (item.isRequested) {
                itemView.findViewById<Button>(SettingsIds.requestButton).apply {
                    isEnabled = false
                    setText(R.string.title_planned)
                }
            } else {
                itemView.findViewById<Button>(SettingsIds.requestButton).apply {
                    isEnabled = true
                    setText(R.string.title_request)
                }
            }
            // Time-slot items show the start-to-end range; others show only startDate with the
            // day-month-year format resource.
            if (item.isTimeSlotVisible) {
                itemView.findViewById<TextView>(SettingsIds.tvDateOrTimeSlot)
                    .text =
                    dateHelper.formatTimeRange(
                        item.startDate,
                        item.endDate
                    )
            } else {
                itemView.findViewById<TextView>(SettingsIds.tvDateOrTimeSlot)
                    .text =
                    dateHelper.formatWithResource(
                        item.startDate,
                        R.string.format_dd_mmm_yyyy
                    )
            }
            // Each bind creates a fresh nested adapter from this item's request details.
            itemView.findViewById<RecyclerView>(SettingsIds.rvRequests)
                .layoutManager = flexboxManager
            itemView.findViewById<RecyclerView>(SettingsIds.rvRequests)
                .adapter = RequestDetailAdapter(item.braveVanItems())
            // Null numbers become empty text, which bindSummaryVisibility later uses to hide the
            // matching title.
            itemView.findViewById<TextView>(SettingsIds.tvAvailablePlaces)
                .text = item.availablePlaces?.toString()
            itemView.findViewById<TextView>(SettingsIds.tvRequests)
                .text = item.requested?.toString()
            itemView.findViewById<TextView>(SettingsIds.tvFulfilled)
                .text = item.fulfilledPercentage()
            itemView.findViewById<TextView>(SettingsIds.tvShortage)
                .text = item.shortage?.toString()
            // Uses List.toString, so the names appear with brackets and commas, as in [A, B]; a
            // null list leaves the text empty.
            itemView.findViewById<TextView>(SettingsIds.tvRequestedByPeople)
                .text = item.requestedByPeopleList?.map { it.name }?.toString()
            itemView.findViewById<TextView>(SettingsIds.tvComments)
                .text = item.commentItemList?.joinNames()

            // The entity supplies colour resource ids, which are resolved here.
            itemView.findViewById<TextView>(SettingsIds.tvFulfilled)
                .setTextColor(
                    itemView.resources.getColor(
                        item.fulfilledColor
                    )
                )
            itemView.findViewById<TextView>(SettingsIds.tvShortage)
                .setTextColor(
                    itemView.resources.getColor(
                        item.shortageColor
                    )
                )
            // Weekday and day of month come from item.date, the same field isNewDateAt compares,
            // not from startDate.
            itemView.findViewById<TextView>(SettingsIds.tvDayOfWeek)
                .text = dateHelper.formatWithResource(
                item.date,
                R.string.format_e
            )
            itemView.findViewById<TextView>(SettingsIds.tvDayOfMonth)
                .text = dateHelper.formatWithResource(
                item.date,
                R.string.format_dd
            )
            // The comment view is hidden when the comment is null or empty.
            val commentTextViewVisibility =
                if (item.comment.isNullOrEmpty()) View.GONE else View.VISIBLE
            // run on the TextView only makes bindSummaryVisibility execute after all content has
            // been set.
            itemView.findViewById<TextView>(SettingsIds.tvCommentText)
                .apply {
                    text = item.comment
                    visibility = commentTextViewVisibility
                }.run { bindSummaryVisibility() }
        }

        /**
         * The safe call means that a layout without layoutGroup leaves the view unchanged.
         */
        fun setGroupVisibility(visibility: Int) {
            itemView.findViewById<LinearLayoutCompat>(SettingsIds.layoutGroup)
                ?.visibility = visibility
        }
    }
}
