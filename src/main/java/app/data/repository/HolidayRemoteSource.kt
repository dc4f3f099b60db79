/*
 * Sends holiday requests and cancellations for either a date period or a single timeslot. Each
 * call copies the entity's start date, end date, time item id and comment into a request object,
 * adds the stored user id as a string, and returns the API's Completable. Nothing is cached or
 * stored locally.
 */
package app.data.repository

import app.prefs.SettingsStore
import com.galtaren.checks.data.model.HolidayEntity
import com.galtaren.checks.data.remote.api.ChecksApiService
import com.galtaren.checks.data.remote.request.holiday.PeriodHolidayRequest
import com.galtaren.checks.data.remote.request.holiday.TimeslotHolidayRequest
import io.reactivex.Completable

open class HolidayRemoteSource(
    private val apiService: ChecksApiService,
    private val localStorage: SettingsStore,
){
        fun requestPeriodHoliday(nextRequest: HolidayEntity): Completable {
            // The user id is read from settings per call; after logout it is -1 and is sent as
            // "-1".
            val periodHolidayRequest = PeriodHolidayRequest(nextRequest.startDate, nextRequest.endDate,nextRequest.timeItemId, localStorage.userId.toString(), nextRequest.comment)
            return apiService.requestHolidayForPeriod(periodHolidayRequest)
        }
        fun cancelPeriodHoliday(holiday : HolidayEntity): Completable {
            // A cancel carries exactly the same five fields as requestPeriodHoliday, taken from
            // the holiday being cancelled.
            val periodHolidayRequest = PeriodHolidayRequest(holiday.startDate, holiday.endDate, holiday.timeItemId, localStorage.userId.toString(), holiday.comment)
            return apiService.cancelHolidayRequestForPeriod(periodHolidayRequest)
        }
        fun requestTimeslotHoliday(nextRequest: HolidayEntity): Completable {
            // The timeslot variants differ from the period ones only in the request type and the
            // endpoint called.
            val timeslotHolidayRequest = TimeslotHolidayRequest(nextRequest.startDate, nextRequest.endDate, nextRequest.timeItemId, localStorage.userId.toString(), nextRequest.comment)
            return apiService.requestHolidayForTimeslop(timeslotHolidayRequest)
        }
        fun cancelTimeslotHoliday(holiday : HolidayEntity): Completable {
            val timeslotHolidayRequest = TimeslotHolidayRequest(holiday.startDate, holiday.endDate, holiday.timeItemId, localStorage.userId.toString(), holiday.comment)
            return apiService.cancelHolidayRequestForTimeslot(timeslotHolidayRequest)
        }
}
