/*
 * Keys under which a RosterRepository groups the rosters it stores.
 */
package roster.store

enum class RosterType {
    COLLEAGUE,
    EXCHANGEABLE
}
