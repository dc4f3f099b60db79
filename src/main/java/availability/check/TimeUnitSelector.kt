/*
 * Selects a time range from a supplied list, and only does so while the default item unit has no
 * id.
 */
package availability.check

import app.callback.ArgumentConsumer
import app.dimensions.ItemUnit
import app.dimensions.TimeRange
import javax.inject.Inject

class TimeUnitSelector @Inject constructor() : ArgumentConsumer<TimeUnitSelector.Argument> {

    data class Argument(val timeList: List<TimeRange>)

    override fun process(argument: Argument) {
        if (ItemUnit.defaultInstance.hasNoId) {
            // The first match wins; if nothing matches, no range is selected.
            val match = argument.timeList.find { it.code == "<VT>" } ?: return

            ItemUnit.setSelectedTimeRange(match)
        }
    }
}
