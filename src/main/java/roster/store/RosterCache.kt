/*
 * Keeps rosters in memory as one mutable list per RosterType. Adding appends to that list,
 * clearing empties it but keeps the key, and a type with nothing stored reads as an empty list.
 */
package roster.store

import app.comments.Roster

class RosterCache: RosterRepository {

    private val rostersByType: MutableMap<RosterType, MutableList<Roster>> = mutableMapOf()

    /**
     * Returns the stored list itself, so later adds or clears for this type show through it.
     */
    override fun getRosters(type: RosterType): List<Roster> {
        return rostersByType[type]?: emptyList()
    }

    override fun clearRosters(type: RosterType) {
        rostersByType[type]?.clear()
    }

    /**
     * Duplicates are kept; the first add for a type copies the entries into a new list.
     */
    override fun addRosters(type: RosterType, rosterList: List<Roster>) {

        if (rostersByType.containsKey(type)) {
            rostersByType[type]!!.addAll(rosterList)
        } else {
            val rosters = mutableListOf<Roster>()
            rosters.addAll(rosterList)
            rostersByType[type] = rosters
        }

    }
}
