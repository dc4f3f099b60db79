/*
 * Loads a user's details off the main thread and shows the user name in the attached view. The
 * request runs on the io scheduler, and results are delivered on the Android main thread. The
 * subscription goes into disposables. The view is set and cleared directly, so a late result finds
 * a null view and shows nothing.
 */
package app.user2

import app.remote.UserRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.galtaren.checks.data.model.UserDetails
import com.galtaren.checks.data.remote.callback.CallbackWrapperMaybe
import com.galtaren.checks.ui.base.BasePresenter2
import contracts.CommentView
import contracts.RequestPickerView
import javax.inject.Inject

class UserProfilePresenter @Inject constructor(
    private val userRepository: UserRepository
) : BasePresenter2<CommentView>(),
    RequestPickerView {
    
    override fun loadUser(userId: Int) {
        // The subscription is built on io and observed on the main thread.
        userRepository.getUser(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapperMaybe<UserDetails>(view) {
                // An empty Maybe completes without a value, and nothing is shown.
                override fun onComplete() {
                    // ignored
                }
                
                override fun onSuccess(userDetails: UserDetails) {
                    view?.showUserName(userDetails.userName)
                }
            }).let { disposable ->
                disposables.add(disposable)
            }
    }
    
    override fun attachView(view: CommentView) {
        // The view is set directly instead of through the base attach.
        super.setViewUnchecked(view)
    }
    
    override fun detachView() {
        // Clears the view; later callbacks see null and skip showUserName.
        super.setViewUnchecked(null)
    }
    
}
