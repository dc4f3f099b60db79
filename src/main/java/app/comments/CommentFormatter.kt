/*
 * Joins a roster's comment items into "code: name" lines, one per item.
 */
package app.comments

fun formatComments(roster: Roster?): String {
    roster?. mCommentItems ?. let {
        return it.map {
            "${it.code}: ${it.name}"
        }.joinToString("\n")
    } ?: return ""
}
