/*
 * Loads the current user's work demands for a date range and sends requests on them. Each server
 * model becomes an entity whose time, task, location, people and comment items are resolved by id
 * from DimensionsRepository's cached dimensions, and the list is ordered by date. The user id
 * always comes from SettingsStore.
 */
package app.data.repository

import app.dimensions.CommentItemUnit
import app.dimensions.PersonItem
import app.prefs.SettingsStore
import com.galtaren.checks.data.model.Request
import com.galtaren.checks.data.model.BraveVanEntity
import com.galtaren.checks.data.model.BraveVanModel
import com.galtaren.checks.data.remote.api.ChecksApiService
import com.galtaren.checks.data.remote.request.PeriodRequest
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

class BraveVanRepository @Inject constructor(private val localStorage: SettingsStore, private val dimensionsRepository: DimensionsRepository,
                                               private val apiService: ChecksApiService,
){
    fun getWorkDemands(startDate: Date, endDate: Date): Single<List<BraveVanEntity>> {
        val periodRequest = PeriodRequest(localStorage.userId.toString(), endDate, startDate)
        return apiService.getWorkDemands(periodRequest).map { braveVan -> mapWorkDemands(braveVan) }
    }
    private fun mapWorkDemands(braveVanModelList: List<BraveVanModel>): List<BraveVanEntity> {
        // Sorted ascending by date, which is the start time or, when that is missing, the time of
        // mapping, so undated demands land at the current moment.
        val braveVanEntityList = braveVanModelList.map { braveVanModel -> toBraveVanEntity(braveVanModel) }.sortedWith { o1: BraveVanEntity, o2: BraveVanEntity -> compareValues(o1.date, o2.date) }
        return braveVanEntityList
    }
    private fun toBraveVanEntity(braveVanModel: BraveVanModel): BraveVanEntity {
        // Read once per model; only the cache is consulted here, never the network.
        val dimensions = dimensionsRepository.getCachedDimensions()
        return braveVanModel.let {
            // A missing start or end time falls back to the current time and missing flags become
            // false. requestedBy entries are parsed with toInt, which throws on non-numeric text.
            // Ids with no match in the dimensions are dropped by mapNotNull rather than failing.
            BraveVanEntity(
                startDate = it.startDateTime ?: Date(),
                endDate = it.endDateTime ?: Date(),
                date = it.startDateTime ?: Date(),
                time = dimensions.findTime(it.timeID),
                task = dimensions.findTask(it.taskID),
                location = dimensions.findLocation(it.locationID),
                availablePlaces = it.availableCount,
                requested = it.requestsCount,
                shortage = it.shortage,
                fulfilledPercentage = it.percentage,
                requestedByPeopleList = it.requestedBy?.mapNotNull { name -> dimensions.findItem(name.toInt()) } as java.util.ArrayList<PersonItem>?,
                isRequested = it.isRequested ?: false,
                isTimeSlotVisible = it.isTimeslotVisible ?: false,
                request = it.request,
                comment = it.comment,
                commentItemList = it.commentItemIDs?.mapNotNull { id -> dimensions.findChoice(id.toInt()) } as java.util.ArrayList<CommentItemUnit>?,
            )
        }
    }

    /**
     * The request's previous comment is copied into rosterComment before being replaced by the new
     * text, so the order of these two lines matters. With a null request all three assignments are
     * skipped.
     */
    fun sendBraveVan(braveVan: Request?, comment: String): Completable {
        braveVan?.appUserID = localStorage.userId
        braveVan?.rosterComment = braveVan?.comment
        braveVan?.comment = comment
        return apiService.sendBraveVan(braveVan)
    }
}
