package app.inject

/** Where a roster action is offered; selects the titles of the actions. */
internal enum class RosterEntryPoint {
    /**
     * ROSTER_DETAILS leaves the delete action without a title.
     */
    ROSTER_DETAILS,
    ROSTER_ACTION_LIST
}
