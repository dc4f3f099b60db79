/*
 * Wraps the checks API for one user's availability. Add, delete and list calls are built with the
 * user id read from the settings store at call time, and are returned as Single streams. The set
 * of fields a user may fill in is fetched, mapped to an entity and kept in memory for five
 * minutes. That cache is filled only as a side effect of mapToEntity, inside the mapping step of
 * the fetch.
 */
package app.data.repository

import app.dimensions.DimensionRegistry
import app.prefs.SettingsStore
import com.galtaren.checks.data.model.AvailabilityFieldsEntity
import com.galtaren.checks.data.model.AvailabilityModel
import com.galtaren.checks.data.model.FixedTimeSlotEntity
import com.galtaren.checks.data.remote.api.ChecksApiService
import com.galtaren.checks.data.remote.request.PeriodRequest
import com.galtaren.checks.data.remote.request.availability.AddAvailabilityRequest
import com.galtaren.checks.data.remote.request.availability.ContentType
import com.galtaren.checks.data.remote.request.availability.DeleteAvailabilityRequest
import com.galtaren.checks.data.remote.request.availability.RepeatType
import com.galtaren.checks.data.remote.response.AvailabilityFieldsResponse
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import retrofit2.Response

class AvailabilityRepository(
    private val localPersistentStorage: SettingsStore,
    private val checksApiService: ChecksApiService
) {
    /**
     * Last mapped entity, read by getAvailableFields and written only by mapToEntity together with
     * lastFetchTimeMillis.
     */
    @Volatile
    private var availabilityFieldsEntity: AvailabilityFieldsEntity? = null
    /**
     * Null until the first successful fetch, so isCacheExpired reports true before then.
     */
    private var lastFetchTimeMillis: Long? = null
    private val cacheMinutes = 5L
    /**
     * Five minutes in milliseconds: 300000.
     */
    private val cacheTimeoutMillis = TimeUnit.MINUTES.toMillis(cacheMinutes)

    /**
     * Replaces every missing flag with false and every missing list with an empty one, then stores
     * the result as the new cache with the current time as its fetch time.
     */
    private fun mapToEntity(
        response: AvailabilityFieldsResponse,
        dimensions: DimensionRegistry
    ): AvailabilityFieldsEntity {
        val hasFullDay = response.hasFullDay ?: false
        val hasTime = response.hasTime ?: false
        val hasTimeSlot = response.hasTimeSlot ?: false
        val hasFixedTimeSlot = response.hasFixedTimeSlot ?: false
        val timeIds = response.timeIdList?.toList() ?: emptyList()
        // Time ids are resolved against the given registry, and a null result from it also becomes
        // an empty list.
        val times = dimensions.selectTimes(timeIds) ?: emptyList()

        // Missing slot fields get fallbacks: id -1, an empty name, and start and length 0.
        val fixedSlots = response.fixedTimeSlotsList?.toList()?.map {
            FixedTimeSlotEntity(
                id = it.id ?: -1,
                name = it.name ?: "",
                startTimeInMin = it.startTimeInMin ?: 0L,
                lengthInMin = it.lengthInMin ?: 0L
            )
        } ?: emptyList()

        val entity = AvailabilityFieldsEntity(
            hasFullDay = hasFullDay,
            hasTime = hasTime,
            hasTimeSlot = hasTimeSlot,
            hasFixedTimeSlot = hasFixedTimeSlot,
            timeUnitList = times,
            fixedTimeSlotsList = fixedSlots
        )

        // Stamping the time here makes the five-minute window start when the response is mapped,
        // not when the request was sent.
        lastFetchTimeMillis = System.currentTimeMillis()
        availabilityFieldsEntity = entity
        return entity
    }

    private fun isCacheExpired(): Boolean {
        val lastFetch = lastFetchTimeMillis ?: return true
        val currentTime = System.currentTimeMillis()
        // The comparison is strict: for a fetch at 0, a call at 300000 ms still hits the cache,
        // and one at 300001 ms fetches again.
        return (currentTime - lastFetch) > cacheTimeoutMillis
    }

    fun addAvailability(
        fromDate: Date?,
        toDate: Date?,
        repeatType: RepeatType,
        contentType: ContentType,
        fullDayOrHour: Long?,
        day: Long?,
        timeId: Int?
    ): Single<ResponseBody> {
        // Enums are sent as their value fields, and the user id comes from the settings store
        // rather than from the caller.
        val request = AddAvailabilityRequest(
            fromDate, toDate, repeatType.value, contentType.value, fullDayOrHour, day, localPersistentStorage.userId, timeId
        )
        return checksApiService.addAvailability(request)
    }

    fun deleteAvailability(id: Int?): Single<Response<Void>> {
        val request = DeleteAvailabilityRequest(id, localPersistentStorage.userId)
        return checksApiService.deleteAvailability(request)
    }

    /**
     * On a hit the cached entity is returned as is, so its time units stay those resolved with the
     * registry passed at fetch time, not the one passed now.
     */
    fun getAvailableFields(dimensions: DimensionRegistry): Single<AvailabilityFieldsEntity> {
        val userId = localPersistentStorage.userId

        if (availabilityFieldsEntity != null && !isCacheExpired()) {
            return Single.just(availabilityFieldsEntity)
        }

        // On a miss or after expiry the API is called for this user, and the cache is refreshed
        // only when this Single is subscribed and emits a response.
        return checksApiService.getAvailableFieldsForAvailability(userId)
            .map { response -> mapToEntity(response, dimensions) }
    }

    fun getAvailability(fromDate: Date?, toDate: Date?): Single<List<AvailabilityModel>> {
        // The period request takes the user id as a string, built with toString.
        val periodRequest = PeriodRequest(localPersistentStorage.userId.toString(), toDate, fromDate)
        return checksApiService.getAvailability(periodRequest)
    }
}
