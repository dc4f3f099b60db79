/*
 * Renders WorkingHourDetailModel items as cards that each hold two nested RecyclerViews laid out
 * with Flexbox. One lists request details through a RequestDetailAdapter and the other lists date
 * labels through a DateListAdapter. setWorkingHourItems replaces the list and redraws all rows.
 * bind pushes a model's lists into the holder's nested adapters, then shows or hides the comment,
 * time item and comment item sections depending on whether their values are present.
 */
package app.workinghour

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.requestdetail.RequestDetailAdapter
import app.ui.binding.WorkingHourBinding
import app.util2.inflateView
import com.google.android.flexbox.FlexboxLayoutManager
import com.galtaren.Checks.R

class WorkingHourAdapter() : RecyclerView.Adapter<WorkingHourAdapter.WorkingHourViewHolder>() {
    private val workingHourItems = mutableListOf<WorkingHourDetailModel>()

    override fun onBindViewHolder(holder: WorkingHourViewHolder, position: Int) =
        holder.bind(workingHourItems[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkingHourViewHolder {
        return WorkingHourViewHolder(parent.inflateView(R.layout.item_working_hour_detail))
    }

    fun setWorkingHourItems(workingHourRealizedUnitList: List<WorkingHourDetailModel>) {
        workingHourItems.clear()
        workingHourItems.addAll(workingHourRealizedUnitList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return workingHourItems.size
    }

    class WorkingHourViewHolder(
        containerView: View
    ) : RecyclerView.ViewHolder(containerView) {
        private val binding = WorkingHourBinding.bind(containerView)
        /**
         * Each holder owns its nested adapters and layout managers, created once and reused on
         * every rebind, so bind only swaps their data.
         */
        private val unitAdapter = RequestDetailAdapter()
        private val dateAdapter = DateListAdapter()
        private val unitLayoutManager = FlexboxLayoutManager(containerView.context)
        private val dateLayoutManager = FlexboxLayoutManager(containerView.context)


        init {
            binding.tasksList.layoutManager = unitLayoutManager
            binding.tasksList.adapter = unitAdapter
            binding.workingHourDateList.adapter = dateAdapter
            binding.workingHourDateList.layoutManager = dateLayoutManager
        }

        fun bind(workingHourDetail: WorkingHourDetailModel) {
            dateAdapter.setDateListItems(workingHourDetail.workingHourDateList)
            unitAdapter.setItems(workingHourDetail.requestDetailsList)
            // A null timeItemUnit gives null text, and the visibility set below then hides the
            // field.
            binding.timeItemText.text = workingHourDetail.timeItemUnit?.name
            binding.commentText.text = workingHourDetail.comment
            binding.commentItemsText.text = workingHourDetail.commentItems
            // Null and empty comments both hide the section; for example, comment "" gives GONE
            // for both the title and the text.
            val commentVisibility =
                if (workingHourDetail.comment.isNullOrEmpty()) View.GONE else View.VISIBLE
            val timeItemVisibility =
                if (workingHourDetail.timeItemUnit == null) View.GONE else View.VISIBLE
            val commentItemsVisibility =
                if (workingHourDetail.commentItems.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.titleCommentText.visibility = commentVisibility
            binding.commentText.visibility = commentVisibility
            binding.titleTimeItemText.visibility = timeItemVisibility
            binding.timeItemText.visibility = timeItemVisibility
            // commentItems has no title view to toggle here, unlike the comment and time item
            // sections.
            binding.commentItemsText.visibility = commentItemsVisibility
        }
    }
}
