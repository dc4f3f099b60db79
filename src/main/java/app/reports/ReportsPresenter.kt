/*
 * Loads the published reports for one calendar month at a time and downloads a chosen report's
 * file, handing results to the attached view. previousMonth and nextMonth move currentDate by one
 * month and reload at once, while setCurrentDate only stores the date, so loadReports must follow
 * it. Both requests run on the io scheduler, deliver on the main thread and hide the loading
 * indicator in doFinally. Every subscription goes into one CompositeDisposable, which
 * clearDisposables ends.
 */
package app.reports

import app.data.repository.LocalUserDataSource
import app.data.repository.ReportRepository
import app.prefs.SettingsPrefs
import app.reports.view.ReportsView
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.DateUtils
import com.galtaren.checks.data.model.ReportEntity
import com.galtaren.checks.data.model.SavedFileEntity
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle
import com.galtaren.checks.ui.base.DashboardPresenter
import features.DataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Date
import javax.inject.Inject

class ReportsPresenter @Inject constructor(
    private val reportsRepository: ReportRepository,
    private val dateHelper: DateUtils,
    sharedPrefManager: SettingsPrefs,
    localUserDataSource: LocalUserDataSource,
    settingsManager: DataRepository
) : DashboardPresenter<ReportsView>(sharedPrefManager, localUserDataSource, settingsManager) {

    private val disposables3 by lazy {
        CompositeDisposable()
    }

    /**
     * Holds the latest month request, so the next loadReports can cancel it before starting
     * another.
     */
    private var reportsDisposable: Disposable? = null

    fun previousMonth() {
        currentDate = dateHelper.getFirstDayOfPreviousMonth(currentDate)
        loadReports()
    }

    fun nextMonth() {
        currentDate = dateHelper.getFirstDayOfNextMonth(currentDate)
        loadReports()
    }

    fun loadReports() {

        // Cancelling first stops an older month's result from arriving after a newer one, for
        // example when nextMonth is called twice quickly. The old request's doFinally hides
        // loading on disposal, so this must come before showLoading.
        reportsDisposable?.dispose()
        view?.showLoading()

        // The query covers the whole month containing currentDate, from its start to its end.
        val firstDayOfMonth = dateHelper.firstDayOfMonth(currentDate)
        val lastDayOfMonth = dateHelper.lastDayOfMonth(currentDate)

        // subscribeWith returns the observer itself as the Disposable, so the same object goes
        // into the composite and into reportsDisposable.
        disposables3.add(
            reportsRepository.getPublishedReports(
                firstDayOfMonth, lastDayOfMonth
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(::onReportsFinished)
                .subscribeWith(object : CallbackWrapperSingle<List<ReportEntity>>(view) {

                    // The list reaches the view in the order the repository returns it.
                    override fun onSuccess(list: List<ReportEntity>) {
                        view?.showReports(list)
                    }
                }).also { reportsDisposable = it }
        )
    }

    private fun onReportsFinished() {
        view?.hideLoading()
    }

    /**
     * This disposes the composite rather than clearing it, so RxJava disposes any subscription
     * added afterwards as soon as it is added.
     */
    fun clearDisposables() {
        disposables3.dispose()
    }

    /**
     * A null report returns before showLoading, so no indicator is left showing. Downloads are not
     * tracked one by one, so several can run together, and each hides loading when it ends.
     */
    fun downloadReport(report: ReportEntity?, dataType: Int) {

        if (report == null) {
            return
        }

        view?.showLoading()

        disposables3.add(
            reportsRepository.downloadReport(
                dataType,
                report
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(::onDownloadFinished)
                .subscribeWith(object : CallbackWrapperSingle<SavedFileEntity>(view) {

                    override fun onSuccess(savedFileEntity: SavedFileEntity) {
                        view?.showDownloadedFile(savedFileEntity)
                    }
                })
        )
    }

    private fun onDownloadFinished() {
        view?.hideLoading()
    }

    /**
     * Only stores the date; no request is made.
     */
    fun setCurrentDate(currentDate: Date) {
        this.currentDate = currentDate
    }
}
