/*
 * Turns a list of extra-field units into a flat list of alternating header and content items,
 * ordered by each unit's sortOrder, and pushes that list to the attached RosterCallback.
 * attachView and detachView set and clear the view reference, and showItems does nothing while no
 * view is attached.
 */
package history

import app.dimensions.ExtraFieldUnit
import app.extrafield.ExtraFieldContentItem
import app.extrafield.ExtraFieldHeaderItem
import app.extrafield.ExtraFieldItem
import app.roster.RosterCallback
import app.util.DateUtils
import com.galtaren.Checks.R
import javax.inject.Inject

class HistoryPresenter @Inject constructor(private val dateHelper: DateUtils) {

    private class ItemComparator : Comparator<ExtraFieldUnit> {
        override fun compare(o1: ExtraFieldUnit, o2: ExtraFieldUnit): Int {
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }

    private var view: RosterCallback? = null

    private fun formatDateOrEmpty(valueDate: String?, valueText: String?): String {
        var result = valueText
        // A date wins over text. With both set, the parsed and reformatted date is returned; with
        // only text, the text is returned; with neither, the result is an empty string.
        if (valueDate != null) {
            val date = dateHelper.parseDate(valueDate, R.string.format_extra_date)
            result = dateHelper.formatWithResource(date, R.string.format_date_format_day)
        } else if (valueText == null) {
            result = ""
        }
        return result!!
    }

    private fun buildListItems(list: List<ExtraFieldUnit>): List<ExtraFieldItem> {
        // Header and content items are created
        val extraData = ArrayList<ExtraFieldItem>()
        // sortedWith is stable, so units with equal sortOrder keep their input order. Each unit
        // adds exactly two items, so three units give six.
        for (unit in list.sortedWith(ItemComparator())) {
            // add header item
            extraData.add(ExtraFieldHeaderItem(unit.name))
            // add content item
            extraData.add(ExtraFieldContentItem(formatDateOrEmpty(unit.valueDate, unit.valueText)))
        }
        return extraData
    }

    fun attachView(view: RosterCallback) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun showItems(list: List<ExtraFieldUnit>) {
        view?.onRosterChanged(buildListItems(list))
    }
}
