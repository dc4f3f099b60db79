/*
 * Handles client-code setup, login and password changes against the remote API, keeping the client
 * code, server address and current user id in SettingsStore. checkClientCode must run first: it
 * asks the distributor service for a server address and stores that address and the code. login
 * and resetPassword then read that stored code. A successful login stores the user id and caches
 * the returned user details, with the typed credentials, in LocalUserDataSource.
 */
package app.data.repository

import app.prefs.SettingsStore
import com.galtaren.checks.data.model.UserDetails
import com.galtaren.checks.data.remote.api.ChecksApiService
import com.galtaren.checks.data.remote.api.DistributorApiService
import com.galtaren.checks.data.remote.request.LoginRequest
import com.galtaren.checks.data.remote.request.ResetPasswordRequest
import com.galtaren.checks.data.remote.request.UpdatePasswordRequest
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import javax.inject.Inject

class AuthRepositoryImpl @Inject constructor(private val distributorApiService: DistributorApiService,
                                             private val apiService: ChecksApiService,
                                             private val localStorage: SettingsStore,
                                             private val localUserDataSource: LocalUserDataSource,
) : app.remote.AccountService {
    override fun resetPassword(userNameText: String): Completable {
        // The code is read at call time and is empty after a failed checkClientCode, because
        // saveServerAddressAndCode blanks it.
        val code = localStorage.code
        val resetPassword = ResetPasswordRequest (userName = userNameText, code)
        return apiService.resetPassword(resetPassword)
    }

    override fun changePassword(userId: Int,
                        oldPassword: String,
                        password: String,
                        confirmPassword: String
    ): Completable {
        val updatePasswordRequest = UpdatePasswordRequest(oldPassword, password, confirmPassword, userId)
        return apiService.updatePassword(updatePasswordRequest)
    }

    override fun checkClientCode(code: String): Single<Boolean> {
        // The result is true only when the distributor returns a non-empty address; a failed
        // network call surfaces as an error, not as false.
        return distributorApiService.getServerAddress(code, "2.0").map {
                    s: String -> saveServerAddressAndCode(code, s)
            }
    }

    override fun login(userName: String, password: String): Completable {
        val loginRequest = LoginRequest().apply {
            setUserName(userName)
            setPassword(password)
            setClientCode(localStorage.code)
            setAppVersion("2.0")
        }
        // Completion waits for the local insert, so a login error or an insert error ends the
        // Completable and nothing is stored.
        return apiService.login(loginRequest).flatMapCompletable {
            userDetails: UserDetails -> saveUserAndLogin(userName, password, userDetails)
        }
    }

    override val clientCode: String
        get() = localStorage.code

    /**
     * Deletion runs before the address is checked: with "A" stored and "B" passed, all local users
     * are removed even if "B" then yields an empty address and both values are blanked.
     * blockingAwait makes the deletion finish on the thread running map.
     */
    private fun saveServerAddressAndCode(code: String, serverAddress: String): Boolean {
        // stored users belong to the previous client code
        if (code != localStorage.code) {
            localUserDataSource.deleteAll().blockingAwait()
        }
        val isSuccess = serverAddress.isNotEmpty()
        if (isSuccess) {
            localStorage.serverAddress = serverAddress
            localStorage.code = code
        } else {
            localStorage.serverAddress = ""
            localStorage.code = ""
        }
        return isSuccess
    }

    private fun saveUserAndLogin(userName: String, password: String, userDetails: UserDetails): CompletableSource {
        // The user id is written before the insert, so it stays set even if the insert fails; the
        // typed name and password overwrite the returned ones in the saved record.
        localStorage.userId = userDetails.getUserID()
        userDetails.setUserName(userName)
        userDetails.setPassword(password)
        return localUserDataSource.insert(userDetails)
    }
}
