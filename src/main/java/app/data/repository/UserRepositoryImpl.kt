/*
 * Manages which locally stored user is selected. The selection lives in SettingsStore as a user
 * id, with -1 meaning nobody is selected. The users themselves come from LocalUserDataSource.
 * login here only asks the server whether the credentials are valid and stores nothing.
 */
package app.data.repository

import app.prefs.SettingsStore
import app.remote.UserRepository
import com.galtaren.checks.data.model.UserDetails
import com.galtaren.checks.data.remote.api.ChecksApiService
import com.galtaren.checks.data.remote.request.LoginRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Maybe
import javax.inject.Inject

class UserRepositoryImpl @Inject constructor(private val userDataSource: LocalUserDataSource,
                                             private val apiService: ChecksApiService,
                                             private val localStorage: SettingsStore
) : UserRepository {
    override fun selectUser(id: Int) {
        localStorage.userId = id
    }

    override fun getUsers(): Observable<MutableList<UserDetails>> = userDataSource.getAll().toObservable()

    override fun deleteUser(currentLoggedUser: UserDetails): Completable {
            // Clearing the selection happens as soon as deleteUser is called, even if the returned
            // Completable is never subscribed.
            if(currentLoggedUser.userID == localStorage.userId)
                localStorage.userId = -1

            return userDataSource.deleteById(currentLoggedUser.userID)

    }

    override fun getUser(id: Int): Maybe<UserDetails> = userDataSource.getById(id)

    override fun isLoggedIn(): Boolean {
        val userId: Int = localStorage.userId
        // -1 is the value deleteUser writes when the selected user is removed.
        return userId != -1
    }

    override fun login(userName: String, password: String): Single<Boolean> {
        val request = LoginRequest().apply {
            setClientCode(localStorage.code)
            setUserName(userName)
            setPassword(password)
            setAppVersion("2.0")
        }
        // Only validation: no user id or user record is saved, unlike the login that goes through
        // AccountService.
        return apiService.isValidUserID(request)
    }
    override fun getClientCode(): String {
        return localStorage.code
    }

    override fun isCurrentUser(id: Int): Boolean {
        val userId =  localStorage.userId
        // With nothing selected, stored -1, a call with id -1 still returns false.
        return userId != -1 && id == userId
    }
}
