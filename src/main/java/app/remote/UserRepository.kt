/*
 * Looks up a user by id as a Maybe that can complete empty and streams the user list. It also
 * covers login, deletion and selection, and answers current-user, login-state and client-code
 * checks synchronously.
 */
package app.remote

import com.galtaren.checks.data.model.UserDetails
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface UserRepository {
    fun getUser(id: Int): Maybe<UserDetails>

    /**
     * The check returns directly, not through a reactive type.
     */
    fun isCurrentUser(userId: Int): Boolean

    fun getClientCode(): String

    fun login(username: String, password: String): Single<Boolean>

    fun deleteUser(user: UserDetails): io.reactivex.Completable

    fun selectUser(userId: Int)

    fun isLoggedIn(): Boolean

    fun getUsers(): Observable<MutableList<UserDetails>>
}
