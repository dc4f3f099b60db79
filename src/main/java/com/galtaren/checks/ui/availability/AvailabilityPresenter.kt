/*
 * Drives a monthly availability screen: it keeps the shown month in currentDate, formats the month
 * title, loads that month's entries from AvailabilityRepository and shows the add button only
 * while an editing period is present. onCreate must run before start, because start formats the
 * title from the currentDate set there. Month navigation, refresh, dashboard reload and a
 * successful delete all lead into loadAvailabilities, which cancels any load still running and
 * refills one list owned by the presenter.
 */
package com.galtaren.checks.ui.availability

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import io.reactivex.schedulers.Schedulers
import com.galtaren.checks.data.model.AvailabilityModel
import com.galtaren.checks.data.model.AvailabilityStatusType
import com.galtaren.checks.data.model.PeriodModel
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle
import com.galtaren.checks.ui.base.DashboardPresenter
import features.DataRepository
import features.Permission
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.prefs.SettingsPrefs
import app.prefs.SettingsStore
import app.data.repository.AvailabilityRepository
import app.data.repository.LocalUserDataSource
import retrofit2.Response
import app.util.CrashReporter
import app.util.DateUtils
import java.util.Date

class AvailabilityPresenter @Inject constructor(
        sharedPrefManager: SettingsPrefs,
        localUserDataSource: LocalUserDataSource,
        settingsManager: DataRepository,
        private val dateHelper: DateUtils,
        private val availabilityRepository: AvailabilityRepository,
        private val userPersistentStorage: SettingsStore
) : DashboardPresenter<AvailabilityView>(sharedPrefManager, localUserDataSource, settingsManager) {

    /**
     * The same list instance is passed to the view on every load, so clearing it at the start of a
     * load empties the view's data in place.
     */
    private val availabilityModels: MutableList<AvailabilityModel> = mutableListOf()

    /**
     * Holds only the most recent load, so that the next call can cancel it before clearing the
     * list.
     */
    private var availabilitiesLoadDisposable: Disposable? = null

    /**
     * A non-null period shows the add button, while a null period, an error or a completion signal
     * hides it; errors are also sent to CrashReporter.
     */
    private fun observeAvailabilityEditing() {
        val availabilityEditingDisposable = featureRepository.getPeriods(Permission.AVAILABILITY_EDITING)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ p: PeriodModel? -> onPeriodLoaded(p) }, { ex: Throwable -> onPeriodError(ex) }, { onPeriodComplete() })

        disposables.add(availabilityEditingDisposable)
    }

    private fun onPeriodLoaded(period: PeriodModel?) {
        val visibility = if (period != null) View.VISIBLE else View.GONE
        view?.setAddButtonVisibility(visibility)
    }

    private fun onPeriodError(throwable: Throwable) {
        CrashReporter.logException(throwable)
        view?.setAddButtonVisibility(View.GONE)
    }

    private fun onPeriodComplete() {
        view?.setAddButtonVisibility(View.GONE)
    }

    private fun loadAvailabilityStatus() {
        val status = userPersistentStorage.availabilityStatus
        // The stored status value is mapped to its enum before the view chooses its status titles.
        val availabilityStatusType = AvailabilityStatusType.fromValue(status)

        view?.setStatusTitles(availabilityStatusType)
    }

    private fun updateTitle() {
        // %tB gives the full month name in the helper's locale, so a date in March becomes
        // "March", a space and the year number.
        val monthName = String.format(dateHelper.getLocale(), "%tB", dateHelper.toCalendar(currentDate))
        val year = dateHelper.getYear(currentDate).toString()
        val title = "$monthName $year"
        view?.setMonthTitle(title)
    }

    override fun reloadDashboard() {
        super.reloadDashboard()
        loadAvailabilities()
    }

    fun loadAvailabilities() {
        view?.showLoading()
        // Cancelling the previous load first stops a slow response for an earlier month from
        // appending to the list after it is cleared.
        availabilitiesLoadDisposable?.dispose()
        availabilityModels.clear()
        val from = dateHelper.firstDayOfMonth(currentDate)
        val to = dateHelper.lastDayOfMonth(currentDate)
        val availabilities = availabilityRepository.getAvailability(from, to)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

        val availabilitiesDisposable = availabilities.subscribeWith(object : CallbackWrapperSingle<List<AvailabilityModel>>(view) {
            override fun onSuccess(availabilityModelList: List<AvailabilityModel>) {
                availabilityModels.addAll(availabilityModelList)
                view?.showAvailabilities(availabilityModels)
                view?.hideLoading()
            }
        })
        availabilitiesLoadDisposable = availabilitiesDisposable
        disposables.add(availabilitiesDisposable)
    }

    fun onAddClick() {
        // The new entry starts and ends at the start of currentDate's day, which is the first of
        // the month after any month navigation.
        val model = AvailabilityModel()
        model.id = -1
        model.startDate = dateHelper.startOfDay(currentDate)
        model.endDate = dateHelper.startOfDay(currentDate)
        view?.openEditor(model)
    }

    fun onDoneClick() {
        view?.finishView()
    }

    fun deleteAvailability(availabilityModel: AvailabilityModel) {
        val availabilityDeleteSingle = availabilityRepository.deleteAvailability(availabilityModel.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val availabilitiesDisposable = availabilityDeleteSingle.subscribeWith(object : CallbackWrapperSingle<Response<Void>>(view) {
            override fun onSuccess(voidResponse: Response<Void>) {
                // A successful delete reloads the whole month instead of removing the entry from
                // the list locally.
                loadAvailabilities()
            }
        })
        disposables.add(availabilitiesDisposable)
    }

    fun onDialogDismiss(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
    }

    fun onDialogCancel(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
    }

    fun onResume() {}

    override fun onCreate(extras: Bundle) {
        super.onCreate(extras)
        // A Date passed under the CurrentDate key picks the month to show; without that key the
        // screen opens on the current moment from a new UTC calendar.
        currentDate = if (extras.containsKey("CurrentDate")) {
            extras.getSerializable("CurrentDate") as Date
        } else {
            DateUtils.newUtcCalendar().time
        }
    }

    fun onPreviousDateClick() {
        // Moving to the first day of the previous month comes before the title update and the
        // reload, because both read currentDate.
        currentDate = dateHelper.getFirstDayOfPreviousMonth(currentDate)
        updateTitle()
        loadAvailabilities()
    }

    /**
     * Sets up the title, the add-button stream and the status titles; the list itself loads
     * through reloadDashboard, onRefresh or month navigation.
     */
    override fun start() {
        super.start()
        updateTitle()
        observeAvailabilityEditing()
        loadAvailabilityStatus()
    }

    fun onNextDateClick() {
        currentDate = dateHelper.getFirstDayOfNextMonth(currentDate)
        updateTitle()
        loadAvailabilities()
    }

    fun onRefresh() {
        loadAvailabilities()
    }

}
