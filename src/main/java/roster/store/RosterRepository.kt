/*
 * Stores, returns and clears rosters grouped by RosterType, appending on each add.
 */
package roster.store

import app.comments.Roster

interface RosterRepository {

    fun getRosters(type: RosterType): List<Roster>
    fun clearRosters(type: RosterType)
    fun addRosters(type: RosterType, rosterList: List<Roster>)

}
