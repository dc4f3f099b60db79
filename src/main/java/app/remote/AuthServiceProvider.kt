package app.remote

import app.dimensions.DimensionRegistry
import io.reactivex.Single

interface AuthServiceProvider {
    /**
     * Supplies the DimensionRegistry through a Single rather than as a plain value.
     */
    fun fetchDimensions(): Single<DimensionRegistry>
}
