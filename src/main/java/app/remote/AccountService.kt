package app.remote

import io.reactivex.Single

interface AccountService {
    /**
     * Takes the old password as well as the new one, unlike resetPassword.
     */
    fun changePassword(oldPassword: String, password: String): io.reactivex.Completable

    fun isUsernameAvailable(username: String): Single<Boolean>

    fun resetPassword(username: String): io.reactivex.Completable

    fun signUp(username: String, password: String, email: String): io.reactivex.Completable

    val token: String
}
