package settings.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtaren.Checks.R
import app.ui.binding.ItemSettingBinding
import settingsmodel.SettingsItem

/**
 * This class represents adapter for list of settings.
 */
class SettingsAdapter(private val handleClick: (SettingsItem) -> Unit) :
    RecyclerView.Adapter<SettingsAdapter.SettingViewHolder>() {
    
    private val items: MutableList<SettingsItem> = arrayListOf()
    
    /** This function binds item in the specified [holder] for the setting at [position]. */
    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        holder.bind(items[position])
    }
    
    /** This function, called by the layout manager, creates item view holder for setting list. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        // The parent is passed so the item layout gets layout params, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_setting, parent, false)
        return SettingViewHolder(view, handleClick)
    }
    
    /** This function updates items in adapter with given [settingsList]. */
    fun setItems(settingsList: List<SettingsItem>) {
        // The elements are copied into the adapter's own list, so the given list object is not
        // held.
        items.clear()
        items.addAll(settingsList)
        // Every row is rebound because no per-item change is computed.
        notifyDataSetChanged()
    }
    
    /** This function returns total number of items that needs to be displayed in list of settings. */
    override fun getItemCount(): Int = items.size
    
    /** This class represents item view holder that displays content of setting. */
    class SettingViewHolder(itemView: View, private val handleClick: (SettingsItem) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        
        private val binding = ItemSettingBinding.bind(itemView)
        
        /**
         * This function binds item's properties to item view, in order to display its' contents.
         * @param settingsItem detailed info regarding an single settings item.
         */
        fun bind(settingsItem: SettingsItem) {
            // The listener is replaced on every bind, so a recycled holder reports the item it
            // currently shows rather than the one it was first bound to.
            binding.root.setOnClickListener { handleClick(settingsItem) }
            binding.settingTitle.setText(settingsItem.titleResId)
            // The icon goes on the left side only; zero means no drawable on the top, right and
            // bottom.
            binding.settingTitle.setCompoundDrawablesWithIntrinsicBounds(settingsItem.iconResId,
                                                                         0,
                                                                         0,
                                                                         0)
        }
    }
}
