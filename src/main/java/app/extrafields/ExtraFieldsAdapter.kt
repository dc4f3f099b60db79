/*
 * Shows extra field headers and content rows in a RecyclerView. setItems replaces the whole list
 * and redraws it. getItemViewType maps each item's class to a number, and onCreateViewHolder
 * inflates the layout for that number. onBindViewHolder then writes the item's content into the
 * holder's text view. Headers use 0 and content rows 1, and both methods must keep these numbers
 * in step.
 */
package app.extrafields

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extrafield.ExtraFieldContentItem
import app.extrafield.ExtraFieldHeaderItem
import app.extrafield.ExtraFieldItem
import app.ui.binding.SimpleTextBinding
import app.ui.binding.SingleTextBinding
import app.util2.inflateView
import com.galtaren.Checks.R

class ExtraFieldsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<ExtraFieldItem>()

    fun setItems(
        items: List<ExtraFieldItem>
    ) {
        // Copies the items into the adapter's own list, so later changes to the caller's list show
        // only after another setItems call.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Only ExtraFieldContentItem and ExtraFieldHeaderItem are shown; any other ExtraFieldItem
     * subtype throws here during layout.
     */
    override fun getItemViewType(position: Int) = when(items[position]) {
        is ExtraFieldContentItem -> 1
        is ExtraFieldHeaderItem -> 0
        else -> {
            throw IllegalArgumentException("Unsupported view type!")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Both holders accept any ExtraFieldItem and only read its content, so the branch decides
        // just which binding gets the text.
        if(holder is ContentViewHolder) {
            holder.bind(item)
        }else if(holder is HeaderViewHolder) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> {
                HeaderViewHolder(
                    parent.inflateView(R.layout.item_extra_fields_header)
                )
            }

            1 -> {
                ContentViewHolder(
                    parent.inflateView(R.layout.item_extra_fields_content)
                )
            }

            else -> {
                throw IllegalArgumentException("Unsupported view type!")
            }
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = SingleTextBinding.bind(itemView)

        fun bind(headerItem: ExtraFieldItem) {
            binding.textView.text = headerItem.content
        }
    }

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = SimpleTextBinding.bind(itemView)

        fun bind(contentItem: ExtraFieldItem) {
            binding.textView.text = contentItem.content
        }
    }
}
