package roster.action

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galtaren.Checks.R
import app.ui.binding.RosterActionBinding

/**
 * This class is an adapter for list of actions.
 */
class RosterActionAdapter(private val fullWidth: Boolean = false,
                          private val handleActionClick: (Int) -> Unit) :
    RecyclerView.Adapter<RosterActionAdapter.RosterActionViewHolder>() {
    
    private var actions: MutableList<RosterAction> = mutableListOf()
    
    /**
     * This function fetches the action instance at the given [position].
     *
     * @param position The position of the action to fetch.
     *
     * @return The action instance at the given position, or null if there is none.
     */
    fun getItem(position: Int): RosterAction? {
        // An out-of-range position yields null instead of throwing, for example when a click
        // arrives after the list has shrunk.
        return actions.getOrNull(position)
    }
    
    override fun onBindViewHolder(holder: RosterActionViewHolder, position: Int) {
        holder.bind(actions[position])
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RosterActionViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_roster_action, parent, false)
        return RosterActionViewHolder(itemView = view,
                                      fullWidth = fullWidth,
                                      handleActionClick = handleActionClick)
    }
    
    @SuppressLint("NotifyDataSetChanged")
    fun setActions(list: List<RosterAction>?) {
        // A null list leaves the current actions unchanged instead of clearing them.
        if (list == null) {
            return
        }
        
        this.actions.clear()
        this.actions.addAll(list)
        notifyDataSetChanged()
    }
    
    override fun getItemCount(): Int {
        return actions.size
    }
    
    /**
     * This class represents [RecyclerView.ViewHolder] for an action.
     */
    class RosterActionViewHolder(itemView: View,
                                 fullWidth: Boolean = false,
                                 private val handleActionClick: (Int) -> Unit,
                                 private val binding: RosterActionBinding = RosterActionBinding.bind(
                                     itemView)) :
        RecyclerView.ViewHolder(itemView) {
        
        init {
            if (fullWidth) {
                // The layout params come from inflating with the parent. The width is forced to
                // MATCH_PARENT so each row spans the whole list.
                itemView.layoutParams = itemView.layoutParams
                    .apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
            }
            
            // The listener is set once and reads bindingAdapterPosition at click time. It reports
            // the current position, which may be NO_POSITION while the list is changing.
            binding.root
                .setOnClickListener { handleActionClick(bindingAdapterPosition) }
        }
        
        /**
         * This function binds the data to the relevant views in the view holder.
         *
         * @param rosterAction The action to bind to the view holder.
         */
        fun bind(rosterAction: RosterAction) {
            binding.rosterActionIcon.setImageResource(rosterAction.iconResId)
            // When titleResId is null, the title text is cleared and the color is left as it is.
            rosterAction.titleResId?.let {
                binding.rosterActionTitleView.setText(it)
                // textColor is a color resource id, resolved through the item's context.
                binding.rosterActionTitleView.setTextColor(ContextCompat.getColor(itemView.context,
                                                                                  rosterAction.textColor))
            } ?: run { binding.rosterActionTitleView.text = null }
        }
    }
}
