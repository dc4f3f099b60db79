/*
 * Fetches dimensions from the injected repository and hands them to the attached view whenever a
 * refresh is requested.
 */
package app.dimensions2

import view.DimensionsView
import app.data.repository.DimensionsRepository as DimensionsManager
import com.galtaren.checks.ui.base.BasePresenter2
import javax.inject.Inject

class DimensionsPresenter @Inject constructor(
    private val dimensionsManager: DimensionsManager
) : BasePresenter2<DimensionsView>() {

    fun refreshDimensions() {
        // With no view attached, the `?.` call skips evaluating its argument, so the repository is
        // not queried at all.
        view?.bindDimensions(dimensionsManager.getDimensions())
    }
}
