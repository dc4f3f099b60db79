/*
 * Renders each item as a "code: name" line joined by newlines; null input gives null.
 */
package unnamed

import app.dimensions.CommentItemUnit

object ItemFormatter {
    @JvmStatic
    fun formatItems(items: List<CommentItemUnit>?): String? {
        return items?.joinToString(separator = "\n") { "${it.code}: ${it.name}" }
    }
}
