package app.remote

import app.comments.Roster
import app.dimensions.PersonItem
import io.reactivex.w_2
import model2.GiveTimeModel

/**
 * Working-hour lookup by id, saving, and the selected Roster unit.
 */
interface WorkingHourDataSource {
    fun getWorkingHourDetails(id: Int): w_2<List<PersonItem>>

    val selectedUnit: Roster

    fun saveWorkingHour(giveTimeModel: GiveTimeModel): io.reactivex.b_2

    fun setSelectedUnit(unit: Roster)
}
