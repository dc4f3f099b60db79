/*
 * Shows a list of FixedTimeSlotEntity in a spinner-style widget, labelled by each entity's name
 * and centered. The closed view is a new black TextView built on every call, while dropdown rows
 * reuse convertView or inflate the platform simple_spinner_dropdown_item layout. Item ids are the
 * positions.
 */
package adapters

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import com.galtaren.checks.data.model.FixedTimeSlotEntity

class FixedTimeSlotAdapter(
    context: Context,
    resource: Int,
    private val values: List<FixedTimeSlotEntity>
) : ArrayAdapter<FixedTimeSlotEntity>(context, resource, values) {
    // override getCount() and getItem to take items from our list items
    override fun getItemId(position: Int): Long {
        // The id is the position, so it belongs to the slot in the list rather than to the entity.
        return position.toLong()
    }

    override fun getItem(position: Int): FixedTimeSlotEntity {
        // Reads the constructor list directly, so a position outside it throws
        // IndexOutOfBoundsException.
        return values[position]
    }

    override fun getCount(): Int {
        return values.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        // A recycled row is reused; only a missing one is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        }
        val itemDetail = getItem(position)
        // Lookup is null-safe, so a row without text1 is returned with no text set.
        val nameTextView: CheckedTextView? = convertView?.findViewById(android.R.id.text1)
        nameTextView?.text = itemDetail.getDisplayName()

        nameTextView?.setGravity(Gravity.CENTER)
        return convertView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // convertView is ignored, so each call builds a fresh TextView.
        val nameTextView = TextView(context)
        val itemDetail = getItem(position)

        nameTextView.setTextColor(Color.BLACK)
        nameTextView.text = itemDetail.getDisplayName()
        nameTextView.setGravity(Gravity.CENTER)
        return nameTextView
    }

    private fun FixedTimeSlotEntity.getDisplayName(): String {
            return name
    }
}
