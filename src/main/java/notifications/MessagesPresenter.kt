/*
 * Drives the messages screen one month at a time. The base presenter's currentDate selects the
 * month, and each navigation call moves it and reloads. A load shows the month title and the
 * spinner, then fetches that month's notifications off the main thread and shows them newest
 * first. It then sends the unread IDs to be marked read and, on success, refreshes the base
 * presenter's notifications.
 */
package notifications

import android.os.Bundle
import app.data.repository.LocalUserDataSource
import app.prefs.SettingsPrefs
import app.remote.NotificationService
import app.status.ReadStatus
import app.util.CrashReporter
import app.util.DateUtils
import com.galtaren.checks.data.model.NotificationModel
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle
import com.galtaren.checks.ui.base.DashboardPresenter
import features.DataRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject

/**
 * Loads the notifications of the shown month, newest first, and marks the unread ones as read on
 * the server once they are shown.
 */
class MessagesPresenter @Inject constructor(
    sharedPrefManager: SettingsPrefs,
    localUserDataSource: LocalUserDataSource,
    settingsManager: DataRepository,
    private val dateHelper: DateUtils,
    private val notificationService: NotificationService,
) : DashboardPresenter<MessagesView>(sharedPrefManager, localUserDataSource, settingsManager) {

    /**
     * Keeps the latest load so that the next one can cancel it. The same Disposable is also held
     * in disposables.
     */
    private var loadDisposable: Disposable? = null

    override fun onCreate(extras: Bundle?) {
        super.onCreate(extras)
        // A passed Date wins. A missing extra, or one that is not a Date, falls back to now from a
        // new UTC calendar.
        currentDate = extras?.getSerializable("CurrentDate") as? Date ?: DateUtils.newUtcCalendar().time
    }

    fun initMessages() {
        loadMessages()
    }

    fun reload() {
        loadMessages()
    }

    fun previousMonth() {
        // Replaces currentDate with the date that dateHelper returns for it, then loads that
        // month.
        currentDate = dateHelper.getFirstDayOfPreviousMonth(currentDate)
        loadMessages()
    }

    fun nextMonth() {
        // Mirrors previousMonth in the forward direction.
        currentDate = dateHelper.getFirstDayOfNextMonth(currentDate)
        loadMessages()
    }

    fun onHomeClicked() {
        view?.finishView()
    }

    private fun loadMessages() {
        view?.showDateTitle(dateHelper.formatMonthYear(currentDate))
        // Cancelling the earlier load stops a slow reply for another month from overwriting the
        // list after quick paging.
        loadDisposable?.dispose()
        // Disposing above already ran the old load's doFinally, so its hideLoading comes before
        // this showLoading rather than hiding the new spinner.
        view?.showLoading()
        // The range runs from the first to the last day of currentDate's month.
        disposables.add(
            notificationService.getNotifications(dateHelper.firstDayOfMonth(currentDate), dateHelper.lastDayOfMonth(currentDate))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view?.hideLoading() }
                .subscribeWith(object : CallbackWrapperSingle<List<NotificationModel>>(view) {
                    override fun onSuccess(result: List<NotificationModel>) {
                        // Sorts a copy, newest first, and markAsRead receives the unsorted list.
                        view?.showNotifications(result.sortedByDescending { it.date })
                        // Marking runs only after a successful load, so a failed load leaves
                        // statuses as they are.
                        markAsRead(result)
                    }
                }).also { loadDisposable = it }
        )
    }

    private fun markAsRead(messages: List<NotificationModel>) {
        // Anything whose status differs from the READ code counts as unread. For example, statuses
        // READ, other and other give the last two IDs.
        val unreadIds = messages.filter { it.status != ReadStatus.READ.code }.map { it.id }
        // Skips the server call when everything is already read, and also for an empty month.
        if (unreadIds.isEmpty()) return
        // On success the base presenter refreshes its notifications. Failures are only logged.
        disposables.add(
            notificationService.markAsRead(ReadStatus.READ, unreadIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ refreshNotifications() }, CrashReporter::logException)
        )
    }
}
