/*
 * Shows exchange candidates in a RecyclerView and reports each tap to the caller's selection
 * callback as an adapter position. The adapter owns a private list, and setItems replaces it all
 * at once. Each holder shows a name, a wrapping flex list of request details, an optional comment
 * and a radio button. Rebinds that carry SelectionState payloads change only the radio button, so
 * a caller that flips isSelected can notify with a payload and skip a full rebind.
 */
package roster.exchange

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.requestdetail.RequestDetailAdapter
import app.selection.SelectionState
import app.ui.binding.ExchangeWithItemBinding
import app.util2.inflateView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.galtaren.Checks.R

class ExchangePersonAdapter(
    private val handleSelection: (Int) -> Unit,
) : RecyclerView.Adapter<ExchangePersonAdapter.ExchangePersonHolder>() {

    /**
     * Only setItems changes which candidates are in this list, but any holder of an element can
     * still change its isSelected flag.
     */
    private val items = mutableListOf<ExchangePerson>()

    override fun getItemCount() = items.size

    fun getItem(index: Int) = items.getOrNull(index)

    /**
     * The lookup uses data-class equality, so it returns the first candidate whose fields are all
     * equal, or -1 if none matches.
     */
    fun getItemPosition(item: ExchangePerson) = items.indexOf(item)

    fun findSelectedItem(): ExchangePerson? {
        // Returns null when no candidate is selected; nothing here stops several from being
        // selected at once.
        return items.firstOrNull { it.isSelected }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ExchangePersonHolder {
        return ExchangePersonHolder(
            handleSelection,
            parent.inflateView(R.layout.item_exchange_with_person),
        )
    }

    override fun onBindViewHolder(holder: ExchangePersonHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onBindViewHolder(
        holder: ExchangePersonHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // An empty payload list asks for a full rebind, which the base implementation sends to the
        // two-argument overload.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        // Selection payloads only toggle the radio button; anything else rebinds fully
        payloads.forEach {
            // A SelectionState value sets only the radio button, leaving the name, details and
            // comment as they were bound.
            when (it as? SelectionState) {
                SelectionState.ITEM_SELECTED -> holder.setChecked(true)
                SelectionState.ITEM_UNSELECTED -> holder.setChecked(false)
                else -> super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    class ExchangePersonHolder(
        private val handleSelection: (Int) -> Unit,
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding = ExchangeWithItemBinding.bind(itemView)
        /**
         * Each holder creates one flex layout manager and reuses it on every bind, so request
         * details wrap from left to right.
         */
        private val layoutManager = FlexboxLayoutManager(itemView.context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }

        init {
            binding.root.setOnClickListener {
                // Taps are ignored while the holder has no adapter position.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) handleSelection(bindingAdapterPosition)
            }
        }

        fun bind(exchangePerson: ExchangePerson) = with(binding) {
            personNameText.text = exchangePerson.personItemUnit.name

            tasksList.layoutManager = layoutManager
            // Every bind builds a new detail adapter from this candidate's request details.
            tasksList.adapter = RequestDetailAdapter(exchangePerson.requestDetails)

            commentText.text = exchangePerson.comment
            // A null or empty comment hides the view, so no blank line is left in the row.
            commentText.visibility = if (exchangePerson.comment.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            selectedUserRadio.isChecked = exchangePerson.isSelected
        }

        fun setChecked(checked: Boolean) {
            with(binding) {
                selectedUserRadio.isChecked = checked
            }
        }
    }

    fun setItems(dataList: List<ExchangePerson>) {
        items.clear()
        items.addAll(dataList)
        // There is no diffing here, so every visible row rebinds.
        notifyDataSetChanged()
    }
}
