package roster3

import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable
import roster.contract.RosterContractView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import app.data.repository.RosterRepository

class RosterPresenter @Inject constructor(private val rosterRepository: RosterRepository) {
    private val disposables = CompositeDisposable()
    /**
     * Null until attachView, so every call made through ?. before then does nothing.
     */
    private var view: RosterContractView?= null
    fun attachView(view: RosterContractView) {
        this.view = view
    }
    fun detachView() {
        disposables.clear()
        this.view = null
    }
    fun requestRosterDelete(id:Int?,text:String?) {
        view?.onRefresh()
        // Loading is on the IO scheduler and results come back on the main thread; doFinally pairs
        // the onRefresh above with stopRefreshing after completion, error or disposal.
        disposables.add(rosterRepository.requestRosterDelete(id,text)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view?.stopRefreshing() }
            .subscribeWith(object : CallbackWrapperCompletable(view) {
                override fun onComplete() {
                    this@RosterPresenter.view?.onRosterDeleted()
                }
            },))
    }

}
