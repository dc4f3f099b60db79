/*
 * Fetches the notifications between two dates as a Single, and marks the given ids with a
 * ReadStatus, returning a Retrofit Response whose body type is Void.
 */
package app.remote

import app.status.ReadStatus
import com.galtaren.checks.data.model.NotificationModel
import io.reactivex.Single
import java.util.Date
import retrofit2.Response

interface NotificationService {
    fun getNotifications(
        fromDate: Date,
        untilDate: Date
    ): Single<List<NotificationModel>>

    fun markAsRead(
        status: ReadStatus,
        notificationIds: List<Int>
    ): Single<Response<Void>>
}
