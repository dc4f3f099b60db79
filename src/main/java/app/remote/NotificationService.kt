package app.remote

import app.status.ReadStatus
import com.galtaren.checks.data.model.NotificationModel
import io.reactivex.w_2
import java.util.Date
import retrofit2.Response

interface NotificationService {
    fun getNotifications(
        fromDate: Date,
        untilDate: Date
    ): w_2<List<NotificationModel>>

    /**
     * Returns the raw Retrofit Response, so callers must check the HTTP status themselves.
     */
    fun markAsRead(
        status: ReadStatus,
        notificationIds: List<Int>
    ): w_2<Response<Void>>
}
