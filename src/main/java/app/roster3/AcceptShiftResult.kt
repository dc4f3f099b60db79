/*
 * Pairs a roster id with the error, if any, from accepting its shift.
 */
package app.roster3

data class AcceptShiftResult(
    val throwable: Throwable?,
    val rosterId: Int
)
