/*
 * Models the two kinds of roster list rows, each with a fixed view type for an adapter to switch
 * on.
 */
package colleague

import app.comments.Roster

/**
 * A row of the colleague roster list: viewType 1 is a roster, 2 a header.
 */
sealed class ColleagueRoster(val viewType: Int)

class RosterItem(val roster: Roster) : ColleagueRoster(1)

class ColleagueRosterHeader(val text: String) : ColleagueRoster(2)
