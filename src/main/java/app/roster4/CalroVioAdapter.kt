/*
 * Shows a list of CalroVioItem rows in a RecyclerView, picking one of four row layouts per item
 * and sending clicks to a single callback. getItemViewType returns the ordinal of the item's
 * RosterViewType, and onCreateViewHolder maps that same ordinal back to a layout and holder, so
 * the two must cover the same cases. Each holder reports a click as an action code plus its
 * adapter position, which the owner can pass to getItem to find the item. setItems replaces the
 * whole list.
 */
package app.roster4

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dimensions.ItemUnit
import app.calrovio.CalroVioItem
import app.calrovio.RosterViewType
import app.ui.binding.RosterCommentBinding
import app.ui.binding.RosterCommentItemBinding
import app.ui.binding.RosterPlaceholderItemBinding
import app.ui.binding.ItemSelectedCalroVioBinding
import app.util2.inflateView
import com.galtaren.Checks.R

/**
 * handleAction receives one of the companion's action codes and the clicked row's adapter
 * position; despite the parameter name, the first argument is never a RosterViewType ordinal.
 */
class CalroVioAdapter(
    private val handleAction: (viewType: Int, bindingAdapterPosition: Int) -> Unit)
    : RecyclerView.Adapter<CalroVioAdapter.DimensionViewHolder<*>>() {

    companion object {
        // Action codes passed to handleAction
        private const val DIALOG_VIEW_TYPE_ITEM_CLICKED = 11
        private const val DIALOG_VIEW_TYPE_COMMENT = 22
    }

    private val items = mutableListOf<CalroVioItem>()

    /**
     * Returns null for an out-of-range index instead of throwing, which tolerates positions that
     * are stale after a list change.
     */
    fun getItem(index: Int) = items.getOrNull(index)

    override fun onBindViewHolder(holder: DimensionViewHolder<*>, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DimensionViewHolder<*> {
        // Any viewType other than these four ordinals throws IllegalArgumentException, so a new
        // RosterViewType value needs its own branch here.
        return when (viewType) {
            RosterViewType.EMPTY.ordinal -> {
                PlaceholderViewHolder(handleAction, parent.inflateView(R.layout.item_roster_placeholder))
            }
            RosterViewType.SELECTED_DIMENSION.ordinal -> {
                SelectedDimensionViewHolder(handleAction, parent.inflateView(R.layout.item_selected_roster_dimension))
            }
            RosterViewType.COMMENT.ordinal -> {
                CommentViewHolder(handleAction, parent.inflateView(R.layout.item_comment_roster_dimension))
            }
            RosterViewType.COMMENT_ITEM.ordinal -> {
                CommentItemViewHolder(handleAction, parent.inflateView(R.layout.item_comment_item_roster_dimension))
            }
            else -> throw IllegalArgumentException("Provided viewType is not supported: $viewType")
        }
    }

    /**
     * Sets items to adapter. If notify is true, dataset changed listener is fired.
     * With default value, caller must fire it manually.
     */
    fun setItems(dataList: List<CalroVioItem>, notify: Boolean = false) {
        // Copying into the adapter's own list means later additions to or removals from dataList
        // do not change what is shown.
        items.clear()
        items.addAll(dataList)

        if (notify) notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int = items[position].dimensionViewType.ordinal

    abstract class DimensionViewHolder<VB : ViewBinding>(
        private val handleAction: (viewType: Int, bindingAdapterPosition: Int) -> Unit,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each subclass assigns binding in its own init block. The base init runs first and only
         * sets the click listener, so it must not read binding.
         */
        protected lateinit var binding: VB

        init {
            itemView.setOnClickListener(::onItemClicked)
        }

        abstract fun bind(calroVioModel: CalroVioItem)

        private fun onItemClicked(v: View) {
            // bindingAdapterPosition is NO_POSITION when the holder's item has been removed or the
            // holder is no longer bound, so such clicks are dropped.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                handleAction(DIALOG_VIEW_TYPE_ITEM_CLICKED, bindingAdapterPosition)
            }
        }
    }

    class PlaceholderViewHolder(
        handleAction: (viewType: Int, bindingAdapterPosition: Int) -> Unit,
        itemView: View
    ) : CalroVioAdapter.DimensionViewHolder<RosterPlaceholderItemBinding>(handleAction, itemView) {
        init {
            binding = RosterPlaceholderItemBinding.bind(itemView)
        }

        override fun bind(calroVioModel: CalroVioItem) {
            binding.titleText.setText(calroVioModel.titleResId ?: 0)
        }
    }

    class SelectedDimensionViewHolder(
        handleAction: (viewType: Int, bindingAdapterPosition: Int) -> Unit,
        itemView: View
    ) : CalroVioAdapter.DimensionViewHolder<ItemSelectedCalroVioBinding>(handleAction, itemView) {
        init {
            binding = ItemSelectedCalroVioBinding.bind(itemView)
        }

        override fun bind(calroVioModel: CalroVioItem) {
            // A null content leaves the title null, while content of any other type throws
            // ClassCastException.
            val dimension = calroVioModel.content as ItemUnit?
            binding.dimensionTitle.text = dimension?.getTitle(itemView.resources)
        }
    }

    class CommentViewHolder (
        handleAction: (viewType: Int, bindingAdapterPosition: Int) -> Unit,
        itemView: View,
    ) : CalroVioAdapter.DimensionViewHolder<RosterCommentBinding>(handleAction, itemView) {
        init {
            binding = RosterCommentBinding.bind(itemView)

            // This holder sends a second action code from the clear image. The base class still
            // sends the item-click code for taps on the rest of the row.
            binding.clearSelectedImage.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    handleAction(DIALOG_VIEW_TYPE_COMMENT, bindingAdapterPosition)
                }
            }
        }

        override fun bind(calroVioModel: CalroVioItem) {
            binding.rosterCommentTitleText.setText(calroVioModel.titleResId ?: 0)
            // The cast requires COMMENT items to carry a String as content, and anything else,
            // including null, throws ClassCastException.
            binding.rosterCommentText.text = calroVioModel.content as String
        }
    }

    class CommentItemViewHolder (
        handleAction: (viewType: Int, bindingAdapterPosition: Int) -> Unit,
        itemView: View
    ) : DimensionViewHolder<RosterCommentItemBinding>(handleAction, itemView) {
        init {
            binding = RosterCommentItemBinding.bind(itemView)
        }

        override fun bind(calroVioModel: CalroVioItem) {
            // COMMENT_ITEM rows have the same requirement: content must be a non-null String.
            binding.rosterCommentItemText.text = calroVioModel.content as String
        }
    }

}
