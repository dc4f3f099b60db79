/*
 * Shows selectable comment items as checkboxes and reports the selected ones. The selection lives
 * in each AdapterCommentItem's isSelected flag, which the checkbox listener writes and
 * checkedItems reads, so the result reflects taps made since binding.
 */
package ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dimensions.CommentItemUnit
import app.timeslot.AdapterCommentItem
import app.ui.binding.CommentItemBinding
import com.galtaren.Checks.R
import app.util2.inflateView

class CommentAdapter(private val comments: List<AdapterCommentItem>) : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {
    val checkedItems: ArrayList<CommentItemUnit>
        get() {
            // Builds a fresh list on each read and keeps the adapter's list order.
            return comments.filter { it.isSelected }.mapTo(arrayListOf()) { it.commentItemUnit }
        }

    override fun getItemCount(): Int {
        return comments.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(parent.inflateView(R.layout.item_comment_item))
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bind2(comments[position])
    }

    class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = CommentItemBinding.bind(itemView)

        fun bind2(commentItem: AdapterCommentItem) {
            // The old listener is removed first so that setting isChecked on a recycled holder
            // does not write this state into the previously bound item.
            binding.commentItemCheckBox.setOnCheckedChangeListener(null)
            binding.commentItemCheckBox.isChecked = commentItem.isSelected
            binding.commentItemCheckBox.text = commentItem.commentItemUnit.name

            binding.commentItemCheckBox.setOnCheckedChangeListener { _, isChecked ->
                commentItem.isSelected = isChecked
            }
        }
    }
}
