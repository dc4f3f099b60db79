/*
 * Wraps Realm access to stored UserDetails rows in RxJava types; each call opens the default
 * Realm, runs one query or transaction and closes it again. Reads copy rows out with
 * copyFromRealm, so callers get detached objects that stay usable after the instance is closed.
 * Writes all go through write, which runs the block inside one transaction and only when the
 * Completable is subscribed.
 */
package app.data.repository

import com.galtaren.checks.data.model.UserDetails
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.realm.Realm
import javax.inject.Inject

/**
 * The users stored on the device (in Realm) for the current company code, one row per user id.
 */
class LocalUserDataSource @Inject constructor() {

    /**
     * Closes the instance even when block throws; the returned value is used after the close, so
     * it must not be a managed Realm object.
     */
    private fun <T> read(block: (Realm) -> T): T {
        val realm = Realm.getDefaultInstance()
        try {
            return block(realm)
        } finally {
            realm.close()
        }
    }

    private fun write(block: (Realm) -> Unit): Completable = Completable.fromAction {
        read { realm -> realm.executeTransaction { block(it) } }
    }

    private fun removeUser(realm: Realm, userId: Int?) {
        realm.where(UserDetails::class.java).equalTo("mUserID", userId).findAll().deleteAllFromRealm()
    }

    fun getAll(): Single<MutableList<UserDetails>> =
        Single.fromCallable { read { it.copyFromRealm(it.where(UserDetails::class.java).findAll()).toMutableList() } }

    /** Completes empty when no user with this id is stored. */
    fun getById(id: Int): Maybe<UserDetails> =
        Maybe.fromCallable { read { realm -> realm.where(UserDetails::class.java).equalTo("mUserID", id).findFirst()?.let { realm.copyFromRealm(it) } } }

    fun getUserDetails(userId: Int): Maybe<UserDetails> = getById(userId)

    /** Replaces a stored user with the same id, so a new login keeps one row with the new password. */
    fun insert(user: UserDetails): Completable = write {
        // The delete and the insert run in one transaction, so if the insert throws, Realm cancels
        // the transaction and the previous row stays.
        removeUser(it, user.userID)
        it.insertOrUpdate(listOf(user))
    }

    fun deleteById(id: Int): Completable = write { removeUser(it, id) }

    fun deleteUser(userId: Int): Completable = deleteById(userId)

    /** Drops the stored credentials of the user, so the next start asks for a new login. */
    fun logout(userId: Int): Completable = deleteById(userId)

    fun deleteAll(): Completable = write { it.delete(UserDetails::class.java) }
}
