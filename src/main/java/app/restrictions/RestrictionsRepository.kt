/*
 * Supplies filter restrictions either from the server or, when the API version check fails, from
 * the local roster list and profile. getRestrictions delegates to buildRestrictions. The remote
 * branch maps the service response through removeZeroIds, while the local branch computes
 * everything at call time and wraps it in Single.just.
 */
package app.restrictions

import app.comments.Roster
import app.prefs.SettingsStore
import app.remote.AppRepositories
import app.util.DimensionFilter
import app.version.VersionChecker
import com.galtaren.checks.data.model.DimensionType
import com.galtaren.checks.data.remote.api.ChecksApiService
import com.galtaren.checks.data.remote.response.FilterVisibility
import com.galtaren.checks.data.remote.response.RestrictionsResponse
import io.reactivex.Single
import javax.inject.Inject

class RestrictionsRepository @Inject constructor(
    private val localPersistentStorage: SettingsStore,
    private val checksApiService: ChecksApiService,
    private val dimensionsManager: AppRepositories,
    private val apiVersionValidator: VersionChecker
) : RestrictionsProvider {
    private fun buildRestrictions(rosterExtraFieldItemList: List<Roster>): Single<RestrictionsResponse> {
        // The version check and the whole local branch run when getRestrictions is called, not on
        // subscription.
        return if (apiVersionValidator.isVersionSupported("4.5")) {
            // The stored user id is sent in string form.
            val userId = localPersistentStorage.userId.toString()
            checksApiService.getFilterExtraRestrictions(userId).map { removeZeroIds(it) }
        } else {
            // A dimension is shown if at least one roster has it; an empty roster list makes all
            // three flags false.
            val isShowLocation = rosterExtraFieldItemList.any { it.location != null }
            val isShowTime = rosterExtraFieldItemList.any { it.time != null }
            val isShowTask = rosterExtraFieldItemList.any { it.task != null }
            val visibility =
                FilterVisibility(isShowTask, isShowTime, isShowLocation)
            val profile = dimensionsManager.profileService
            // Permitted ids are all profile dimensions of each type, with null ids dropped.
            val timeIdList = DimensionFilter.getDimensionsByType(profile, DimensionType.Time)
                .mapNotNull { it.id }.toMutableList()
            val taskIdList = DimensionFilter.getDimensionsByType(profile, DimensionType.Task)
                .mapNotNull { it.id }.toMutableList()
            val locationIdList = DimensionFilter.getDimensionsByType(profile, DimensionType.Location)
                .mapNotNull { it.id }.toMutableList()
            Single.just(RestrictionsResponse(filterVisibility = visibility, permittedTimeIdList =timeIdList,permittedTaskIdList = taskIdList,permittedLocationIdList =  locationIdList))
        }

    }

    /**
     * Changes the response in place and returns the same object. For each list that casts to
     * MutableList<Int>, remove(0) takes out the first element equal to 0, not index 0, so a second
     * 0 stays. Example: [0, 4, 0] becomes [4, 0].
     */
    private fun removeZeroIds(restrictionsResponse: RestrictionsResponse): RestrictionsResponse {
        (restrictionsResponse.permittedLocationIdList as? MutableList<Int>)?.remove(0)
        (restrictionsResponse.permittedTaskIdList as? MutableList<Int>)?.remove(0)
        (restrictionsResponse.permittedTimeIdList as? MutableList<Int>)?.remove(0)
        return restrictionsResponse
    }

    override fun getRestrictions(list: List<Roster>): Single<RestrictionsResponse> {
        return buildRestrictions(list)
    }
}
