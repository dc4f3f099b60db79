/*
 * Holds one header row of the colleague roster list, binding the view once in the constructor and
 * setting its text on each showHeader call.
 */
package ui.roster

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ColleagueRosterHeaderBinding
import colleague.ColleagueRosterHeader as HeaderItem

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: ColleagueRosterHeaderBinding = ColleagueRosterHeaderBinding.bind(itemView)
    fun showHeader(header: HeaderItem) {
        binding.colleagueRosterHeader.text = header.text
    }
}
