/*
 * Attaches the repository to a view as its tag under ResourceIds.contentId.
 */
package app.resources

import android.view.View
import app.data.repository.RosterRepository

fun View.setDimensionTag(rosterRepository: RosterRepository) {
    setTag(ResourceIds.contentId, rosterRepository)
}
