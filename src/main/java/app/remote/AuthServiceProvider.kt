package app.remote

import app.dimensions.DimensionRegistry
import io.reactivex.w_2

interface AuthServiceProvider {
    /**
     * Supplies the DimensionRegistry through a w_2 rather than as a plain value.
     */
    val authService: w_2<DimensionRegistry>
}
