/*
 * Loads the list of BraveVanEntity work demands for the month around the presenter's current date
 * and pushes it to the attached BraveVanView. The month buttons change the current date and then
 * call loadWorkDemands, which reads that date back, so the date must be set before each load. Each
 * load cancels the one before it, and onPause cancels pending work and detaches the view.
 */
package bravevan

import app.data.repository.LocalUserDataSource
import app.data.repository.BraveVanRepository
import app.prefs.SettingsPrefs
import app.util.DateUtils
import com.galtaren.checks.data.model.BraveVanEntity
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle
import com.galtaren.checks.ui.base.DashboardPresenter
import features.DataRepository
import javax.inject.Inject
import talrania.BraveVanView
import java.util.Date

class BraveVanPresenter @Inject constructor(
    private val repository: BraveVanRepository,
    private val dateHelper: DateUtils,
    sharedPrefManager: SettingsPrefs,
    localUserDataSource: LocalUserDataSource,
    settingsManager: DataRepository
) :
    DashboardPresenter<BraveVanView>(sharedPrefManager, localUserDataSource, settingsManager) {

    private var view: BraveVanView? = null
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private var loadDisposable: io.reactivex.disposables.Disposable? = null

    override fun attachView(view: BraveVanView) {
        super.attachView(view)
        this.view = view
    }

    fun selectNextMonth() {
        setCurrentDate(dateHelper.getFirstDayOfNextMonth(getCurrentDate()))
        loadWorkDemands()
    }


    fun selectPreviousMonth() {
        setCurrentDate(dateHelper.getFirstDayOfPreviousMonth(getCurrentDate()))
        loadWorkDemands()
    }

    fun loadWorkDemands() {
        val firstDay = dateHelper.firstDayOfMonth(getCurrentDate())
        val lastDay = dateHelper.lastDayOfMonth(getCurrentDate())
        // Cancels an earlier load that is still running, so a slower reply for the month just left
        // cannot overwrite the new list.
        loadDisposable?.dispose()
        view?.showLoading()
        // Runs the query on the io scheduler and delivers the result on the main thread; doFinally
        // hides the spinner after success, error or disposal.
        disposables.add(
            repository.getWorkDemands(firstDay, lastDay).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doFinally { view?.hideLoading() }
                .subscribeWith(object : CallbackWrapperSingle<List<BraveVanEntity>>(view) {
                    override fun onSuccess(result: List<BraveVanEntity>) {
                        view?.showWorkDemands(result)
                    }
                }).also { loadDisposable = it }
        )
    }

    fun setCurrentDate(currentDate: Date) {
        super.currentDate = currentDate
    }

    override fun onPause() {
        // Dropping the reference keeps late callbacks from reaching a paused screen.
        view = null
        disposables.dispose()
    }
}
