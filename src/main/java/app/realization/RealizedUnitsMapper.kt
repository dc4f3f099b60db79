/*
 * Turns the four optional units of a roster into a list of typed working-hour units and leaves out
 * the ones that are null.
 */
package app.realization

import com.galtaren.checks.data.model.Realization.RealizedCustomUnit
import com.galtaren.checks.data.model.Realization.RealizedRoster
import com.galtaren.checks.data.model.Realization.WorkingHourRealizedUnit

// Used to create the WorkingHourRealizedUnit items of a roster, skipping missing units

fun toWorkingHourUnits(rosterItem: RealizedRoster): List<WorkingHourRealizedUnit> {
    return buildUnits(rosterItem)
}

/**
 * The order is fixed as planned, mine, planner, clock. A roster with only planned and clock units
 * yields two entries in that order, and one with none yields an empty list.
 */
private fun buildUnits(roster: RealizedRoster): List<WorkingHourRealizedUnit> {
    val units = mutableListOf<WorkingHourRealizedUnit>()
    addIfPresent(units, WorkingHourRealizedUnit.Type.PLANNED, roster.realizedPlannedUnit)
    addIfPresent(units, WorkingHourRealizedUnit.Type.MINE, roster.realizedUserUnit)
    addIfPresent(units, WorkingHourRealizedUnit.Type.PLANNER, roster.realizedPlannerUnit)
    addIfPresent(units, WorkingHourRealizedUnit.Type.CLOCK, roster.realizedClockUnit)
    return units
}

private fun addIfPresent(
    units: MutableList<WorkingHourRealizedUnit>,
    type: WorkingHourRealizedUnit.Type,
    customUnit: RealizedCustomUnit?
) {
    customUnit ?: return
    units.add(WorkingHourRealizedUnit(type, customUnit))
}
