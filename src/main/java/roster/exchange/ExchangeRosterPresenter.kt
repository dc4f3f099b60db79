/*
 * Drives the exchange screen from RosterRepository. It reads the cached exchangeable rosters and
 * the roster to exchange, refetches rosters for a chosen day, and sends the exchange request.
 * Network calls run on the io scheduler and report on the main thread, and their subscriptions are
 * added to disposables. Results reach the screen through view?. calls, so nothing is shown while
 * no view is attached.
 */
package roster.exchange

import android.util.Log
import app.comments.Roster
import app.data.repository.RosterRepository
import app.dimensions.PersonItem
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.DateUtils
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle
import com.galtaren.checks.ui.base.BasePresenter2
import java.util.Date
import javax.inject.Inject

class ExchangeRosterPresenter @Inject constructor(private val rosterRepository: RosterRepository) :
    BasePresenter2<ExchangeView>() {

    private val logTag = ExchangeRosterPresenter::class.java.simpleName

    /**
     * A successful fetch is not shown directly. A non-empty result triggers loadRosters, which
     * rereads getCachedExchangeableRosters, while a null or empty result reports
     * showNoExchangeableRosters.
     */
    private fun onRostersLoaded(rosters: List<Roster>?) {
        if (rosters.isNullOrEmpty()) {
            view?.showNoExchangeableRosters()
            return
        }
        loadRosters()
    }

    private fun onLoadComplete() {
        view?.hideLoading()
    }
    fun loadRosters() {
        val rosters = rosterRepository.getCachedExchangeableRosters()
        view?.showItems(rosters)
    }

    fun showRosterToExchange() {
        val item = rosterRepository.exchangeRoster
        if (item != null) {
            view?.showItem(item)
        }
    }

    fun loadExchangeableRosters(startDate: Date?) {
        // A null date logs and returns before showLoading, so no spinner is left showing.
        if (startDate == null) {
            Log.d(logTag, "loadExchangeableRosters: Error loading exchangeableRosters. Provided date is null")
            return
        }
        view?.showLoading()
        // The query range runs from DateUtils.startOfDayDate to endOfDayDate of the same picked
        // date.
        val minDate = DateUtils.startOfDayDate(startDate)
        val maxDate = DateUtils.endOfDayDate(startDate)
        // doFinally hides the spinner on success and on error alike.
        val rostersSingle = rosterRepository.getExchangeableRoster(startDate = minDate, endDate = maxDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { onLoadComplete() }

        val rosterSuccessCallback: CallbackWrapperSingle<List<Roster>> =
            object : CallbackWrapperSingle<List<Roster>>(
                view
            ) {
                override fun onSuccess(rosterModels: List<Roster>) {
                    onRostersLoaded(rosterModels)
                }
            }

        val disposable = rostersSingle.subscribeWith(rosterSuccessCallback)
        disposables.add(disposable)
    }

    fun exchangeRoster(comment: String, personNotified: Boolean, selectedPersonItem: PersonItem?) {
        // The checks run in this order: no person, then an empty cache, then no roster whose
        // person equals the selection. The last case returns without any message.
        if (selectedPersonItem == null) {
            view?.showNoPersonSelected()
            return
        }
        val rosters = rosterRepository.getCachedExchangeableRosters()
        if (rosters.isEmpty()) {
            view?.showNoExchangeableRosters()
            return
        }
        val selectedRoster = rosters.firstOrNull { roster ->
            roster.person == selectedPersonItem
        } ?: return
        // The request carries the matched roster's id. On completion, onExchangeRequested closes
        // the screen.
        val completable = rosterRepository.requestExchangeShift(comment, personNotified, selectedRoster.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val callbackWrapperCompletable: CallbackWrapperCompletable = object : CallbackWrapperCompletable(view){
            override fun onComplete() {
                view?.onExchangeRequested()
            }
        }

        val disposable = completable.subscribeWith(callbackWrapperCompletable)
        disposables.add(disposable)
    }


}
