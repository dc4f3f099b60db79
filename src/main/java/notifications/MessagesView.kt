package notifications

import com.galtaren.checks.data.model.NotificationModel
import mvp.BaseView2
import mvp.DatePresenterView

/**
 * Messages screen: the month's notifications, with the loading state and month title of a list
 * screen.
 */
interface MessagesView : DatePresenterView, BaseView2 {
    fun showNotifications(list: List<NotificationModel>)
}
