/*
 * Immutable record of a roster id, person id, start and end dates, an agreement flag and a
 * non-null comment.
 */
package model2

import java.util.Date

data class GiveTimeModel(val rosterId: Int?,
                         val personId: Int?,
                         val startDate: Date?,
                         val endDate: Date?,
                         val isPersonAgree: Boolean?,
                         val comment: String)
