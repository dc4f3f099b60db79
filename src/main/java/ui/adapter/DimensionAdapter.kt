/*
 * Lists dimension items by title and forwards taps as adapter positions to the handleAction
 * callback, which can resolve them through getDimension.
 */
package ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dimensions.ItemUnit
import app.ui.binding.ItemSelectedCalroVioBinding
import app.util2.inflateView
import com.galtaren.Checks.R

class DimensionAdapter(private val dimensions: List<ItemUnit>, private val handleAction: (index: Int) -> Unit) : RecyclerView.Adapter<DimensionAdapter.DimensionViewHolder>() {
    override fun getItemCount(): Int {
        return dimensions.size
    }

    fun getDimension(position: Int): ItemUnit? {
        // Returns null for a position outside the list instead of throwing.
        return dimensions.getOrNull(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DimensionViewHolder {
        return DimensionViewHolder(handleAction, parent.inflateView(R.layout.item_selected_roster_dimension))
    }

    override fun onBindViewHolder(holder: DimensionViewHolder, position: Int) {
        holder.bind3(dimensions[position])
    }

    class DimensionViewHolder(handleAction: (index: Int) -> Unit, itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemSelectedCalroVioBinding.bind(itemView)

        init {
            // The listener is set once per holder and reads the current position at click time, so
            // it stays correct after rebinding or moves.
            binding.root.setOnClickListener {
                val index = bindingAdapterPosition
                // NO_POSITION occurs while the holder is not bound to a position, for example
                // during removal, and such taps are ignored.
                if (index != RecyclerView.NO_POSITION) {
                    handleAction(index)
                }
            }
        }

        fun bind3(dimensionUnit: ItemUnit) {
            binding.dimensionTitle.text = dimensionUnit.getTitle(itemView.resources)
        }
    }
}
