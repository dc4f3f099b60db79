/*
 * Lets ArrayAdapter create or recycle each row, then overwrites the row's text with the item's
 * localized title in place of its toString text.
 */
package units

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.dimensions.ItemUnit

/**
 * Spinner adapter over dimension items; each row shows the item's title.
 */
class TimeUnitAdapter(
    context: Context,
    resource: Int,
    values: List<ItemUnit>
) : ArrayAdapter<ItemUnit>(context, resource, values) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getDropDownView(position, convertView, parent), position)

    /**
     * A row view that is not a TextView keeps its default text. A null item sets null, which the
     * TextView shows as empty.
     */
    private fun label(view: View, position: Int): View {
        (view as? TextView)?.text = getItem(position)?.getTitle(context.resources)
        return view
    }
}
