/*
 * Pairs a roster with the unit list built from it, in the form handed to the view.
 */
package app.realization

import com.galtaren.checks.data.model.Realization.RealizedRoster
import com.galtaren.checks.data.model.Realization.WorkingHourRealizedUnit

class RosterWithHours(
    val realizedRoster: RealizedRoster,
    val workingHourUnits: List<WorkingHourRealizedUnit>
)
