/*
 * Declares a way to clear the session and a DimensionRegistry exposed as profileService.
 */
package app.remote

import app.dimensions.DimensionRegistry

interface AppRepositories {
    fun clearSession(): io.reactivex.Completable

    val profileService: DimensionRegistry
}
