/*
 * Sends a demand request through the repository on the io scheduler and reports back on the main
 * thread. Progress shows before the call and hides in doFinally, which runs on completion, on
 * error or on disposal. Errors go to the callback wrapper built with the view.
 */
package requestdemand

import app.bravevan.RequestBraveVanView
import app.data.repository.BraveVanRepository
import com.galtaren.checks.data.model.BraveVanEntity
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable
import com.galtaren.checks.ui.base.BasePresenter2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Signs the user up for a work demand: sends the demand's request with the typed comment.
 */
class RequestBraveVanPresenter @Inject constructor(
    private val repository: BraveVanRepository,
) : BasePresenter2<RequestBraveVanView>() {

    /**
     * Only entity.request and the comment are sent, and the other entity fields play no part.
     */
    fun submit(entity: BraveVanEntity, comment: String) {
        view?.showProgress()
        disposables.add(
            repository.sendBraveVan(entity.request, comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view?.hideProgress() }
                .subscribeWith(object : CallbackWrapperCompletable(view) {
                    // Reached only when the server call completes without error.
                    override fun onComplete() {
                        view?.onRequestSucceeded()
                    }
                })
        )
    }
}
