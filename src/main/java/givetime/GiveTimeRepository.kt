/*
 * Data source for giving working time, built on GiveTimeApi. Every request includes the user id
 * that the settings store holds when the method is called. Because the class is a singleton, the
 * selected roster unit is held in memory and shared by everyone who injects it. Competent-people
 * results are mapped through resolveDimensions using the profile service before callers receive
 * them.
 */
package givetime

import app.comments.Roster
import app.dimensions.PersonItem
import app.inject.resolveDimensions
import app.inject.toGiveTimeRequest
import app.prefs.SettingsStore
import app.remote.AppRepositories
import app.remote.WorkingHourDataSource
import com.galtaren.checks.data.remote.api.GiveTimeApi
import com.galtaren.checks.data.remote.request.roster.RosterChangeRequest
import io.reactivex.Completable
import io.reactivex.Single
import model2.GiveTimeModel
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GiveTimeRepository @Inject constructor(
    private val giveTimeApi: GiveTimeApi,
    private val localPersistentStorage: SettingsStore,
    private val dimensionsManager: AppRepositories,
) : WorkingHourDataSource {

    /**
     * Null until setSelectedUnit is called. Only this class can write it.
     */
    override var selectedUnit: Roster? = null
        private set

    override fun setSelectedUnit(unit: Roster) {
        selectedUnit = unit
    }

    override fun saveWorkingHour(giveTimeModel: GiveTimeModel): Completable {
        val userId: Int = localPersistentStorage.userId

        // The model is converted to a request together with the current user's id. The returned
        // Completable is the API call itself, with no scheduler set here.
        val request = giveTimeModel.toGiveTimeRequest(userId)
        return giveTimeApi.requestGiveTime(request)
    }

    override fun getCompetentPeople(rosterId: Int): Single<List<PersonItem>> {
        val userId: Int = localPersistentStorage.userId

        val request = RosterChangeRequest(rosterId, userId)
        // The mapping happens inside the Single, so it runs on whatever scheduler the caller
        // subscribes on.
        return giveTimeApi.getCompetentPeopleForGiveTime(request)
            .map { it.resolveDimensions(dimensionsManager.profileService) }
    }
}
