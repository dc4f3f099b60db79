/*
 * Loads competent people for a roster and saves a working hour from a GiveTimeModel. It keeps a
 * selected Roster, which is nullable.
 */
package app.remote

import app.comments.Roster
import app.dimensions.PersonItem
import io.reactivex.Single
import model2.GiveTimeModel

interface WorkingHourDataSource {
    fun getCompetentPeople(rosterId: Int): Single<List<PersonItem>>

    val selectedUnit: Roster?

    fun saveWorkingHour(giveTimeModel: GiveTimeModel): io.reactivex.Completable

    fun setSelectedUnit(unit: Roster)
}
