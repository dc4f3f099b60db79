package app.remote

import io.reactivex.w_2

interface AccountService {
    /**
     * Takes the old password as well as the new one, unlike resetPassword.
     */
    fun changePassword(oldPassword: String, password: String): io.reactivex.b_2

    fun isUsernameAvailable(username: String): w_2<Boolean>

    fun resetPassword(username: String): io.reactivex.b_2

    fun signUp(username: String, password: String, email: String): io.reactivex.b_2

    val token: String
}
