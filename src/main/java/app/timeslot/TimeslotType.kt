/*
 * Lists the three timeslot types that a picker configuration can carry.
 */
package app.timeslot

enum class TimeslotType {
    NONE,
    ALL,
    SINGLE_END
}
