/*
 * Contract for turning a roster list into a filtered roster list.
 */
package app.restrictions

import app.comments.Roster

interface ColleagueFilter {

    fun filter(rosterExtraFieldItemList: List<Roster>): List<Roster>

}
