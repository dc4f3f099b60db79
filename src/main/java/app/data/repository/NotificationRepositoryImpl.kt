/*
 * Reads the current user's notifications for a date range and changes the read status of a batch
 * of notifications. Both build a request from the user id in SettingsPrefs and pass it straight to
 * the API.
 */
package app.data.repository

import app.prefs.SettingsPrefs
import app.status.ReadStatus
import com.galtaren.checks.data.model.NotificationModel
import com.galtaren.checks.data.remote.api.ChecksApiService
import com.galtaren.checks.data.remote.request.NotificationStatusChangeRequest
import com.galtaren.checks.data.remote.request.PeriodRequest
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject
import retrofit2.Response

class NotificationRepositoryImpl @Inject constructor(private val apiService: ChecksApiService,
                                                     private val userSessionStorage: SettingsPrefs
) : app.remote.NotificationService {

    override fun markAsRead(notificationStatus: ReadStatus, notificationTokenIdList: List<Int>): Single<Response<Void>> {
        val notificationStatusChangeRequest = NotificationStatusChangeRequest().apply {
            // The status is sent as the ReadStatus code, and the token id list is passed
            // unchanged, so an empty list is sent as empty.
            status = notificationStatus.code
            notificationTokensIDs = notificationTokenIdList
            appUserID = userSessionStorage.userId.toString()
        }
        // The raw Retrofit Response is returned, so callers must check the HTTP status themselves.
        return apiService.changeNotificationStatus(notificationStatusChangeRequest)
    }

    override fun getNotifications(startDate: Date, endDate: Date): Single<List<NotificationModel>> {
        val notificationPeriodRequest = PeriodRequest(userSessionStorage.userId.toString(), endDate, startDate)
        return apiService.getNotifications(notificationPeriodRequest)
    }
}
