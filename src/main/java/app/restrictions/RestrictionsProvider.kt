/*
 * Contract for getting filter restrictions for a roster list, delivered as an RxJava Single.
 */
package app.restrictions

import app.comments.Roster
import com.galtaren.checks.data.remote.response.RestrictionsResponse
import io.reactivex.Single

interface RestrictionsProvider {

    fun getRestrictions(rosterExtraFieldItemList: List<Roster>): Single<RestrictionsResponse>

}
