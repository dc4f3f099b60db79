/*
 * Supplies the DimensionRegistry for the current user. When the version check passes, it fetches
 * dimensions from the API by user id and maps them through DimensionsMapper. Otherwise it returns
 * the registry held by AppRepositories.
 */
package app.data.repository

import app.dimensions.DimensionRegistry
import app.dimensions.mapper.DimensionsMapper
import app.prefs.SettingsStore
import app.remote.AuthServiceProvider
import app.version.VersionChecker
import com.galtaren.checks.data.model.Dimensions.DimensionsModel
import com.galtaren.checks.data.remote.api.ChecksApiService
import io.reactivex.Single
import javax.inject.Inject

class DimensionsRepositoryImpl @Inject constructor(private val apiService: ChecksApiService,
                                                   private val apiVersionValidator: VersionChecker,
                                                   private val localStorage: SettingsStore,
                                                   private val dimensionsManager: app.remote.AppRepositories,
                                                   private val dimensionsModelMapper: DimensionsMapper
    ): AuthServiceProvider {
    override fun fetchDimensions(): Single<DimensionRegistry> {
        // older servers don't provide the endpoint, so the locally held dimensions are used
        return if (apiVersionValidator.isVersionSupported("4.5")) {
            val userId = localStorage.userId.toString()
            // The user id is read when fetchDimensions is called, not when the Single is
            // subscribed.
            apiService.getDimensionsRealizedHours(userId)
                .map {
                    this.mapDimensions(it)
                }
        } else {
            // Single.just reads profileService immediately, so a later change to it is not seen by
            // this Single.
            Single.just(dimensionsManager.profileService)
        }
    }


    private fun mapDimensions(dimensionsModel: DimensionsModel): DimensionRegistry
            = dimensionsModelMapper.map(dimensionsModel)
}
