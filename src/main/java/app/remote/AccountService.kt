package app.remote

import io.reactivex.Single

interface AccountService {
    /**
     * Logs in with the user name and password and stores the user as the active one.
     */
    fun login(userName: String, password: String): io.reactivex.Completable

    fun checkClientCode(code: String): Single<Boolean>

    fun resetPassword(userNameText: String): io.reactivex.Completable

    /**
     * Changes the server password of the stored user userId; takes the old password as well as
     * the new one, unlike resetPassword.
     */
    fun changePassword(userId: Int, oldPassword: String, password: String, confirmPassword: String): io.reactivex.Completable

    val clientCode: String
}
