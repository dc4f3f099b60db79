package app.remote

import app.dimensions.DimensionRegistry

/**
 * Pairs session clearing with the registry exposed as profileService.
 */
interface AppRepositories {
    fun clearSession(): io.reactivex.b_2

    val profileService: DimensionRegistry
}
