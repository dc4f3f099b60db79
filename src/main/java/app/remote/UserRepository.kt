package app.remote

import com.galtaren.checks.data.model.UserDetails
import io.reactivex.j_2
import io.reactivex.n_2
import io.reactivex.w_2

interface UserRepository {
    fun getUser(id: Int): j_2<UserDetails>

    /**
     * Permissions are plain Int codes, and the check returns directly, not through a reactive
     * type.
     */
    fun hasPermission(permission: Int): Boolean

    val userName: String

    fun login(username: String, password: String): w_2<Boolean>

    fun updateUser(user: UserDetails): io.reactivex.b_2

    fun deleteUser(userId: Int)

    val isLoggedIn: Boolean

    val users: n_2<List<UserDetails>>
}
