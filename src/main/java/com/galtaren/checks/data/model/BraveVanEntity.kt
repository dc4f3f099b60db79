/*
 * Carries one van slot for display, with task, location, time and people as full items, and turns
 * its counts into text and color resource ids.
 */
package com.galtaren.checks.data.model

import app.dimensions.CommentItemUnit
import app.dimensions.LocationItem
import app.dimensions.PersonItem
import app.dimensions.TaskItem
import app.dimensions.TimeRange
import com.galtaren.Checks.R
import java.io.Serializable
import java.util.Date

data class BraveVanEntity(
    val startDate: Date,         //Start time
    val endDate: Date,           //End time
    val date: Date,
    val time: TimeRange?,
    val task: TaskItem?,
    val location: LocationItem?,
    val availablePlaces: Int?,
    val requested: Int?,
    val shortage: Int?,
    val fulfilledPercentage: Int?,         //%
    val requestedByPeopleList: List<PersonItem>?,
    val isRequested: Boolean,
    val isTimeSlotVisible: Boolean,
    val request: Request?,
    val comment: String?,
    val commentItemList: List<CommentItemUnit>?
) : Serializable {
    /**
     * Gives "75%" for 75, and gives null rather than "null%" when the value is unset.
     */
    fun fulfilledPercentage(): String? = if (fulfilledPercentage != null) "$fulfilledPercentage%" else null

    // Exactly 0 is green, 200 and above is red, everything else stays black
    val fulfilledColor: Int
        get() {
            // Order matters: 0 matches green before the 0..100 branch is tried, while null,
            // negatives and 101 to 199 all end as black.
            return when (fulfilledPercentage) {
                0 -> R.color.ChecksGreen
                in 0..100 -> R.color.black
                in 200..Int.MAX_VALUE -> R.color.ChecksRed
                else -> R.color.black
            }
        }

    val shortageColor: Int
        get() {
            return when (shortage) {
                null -> android.R.color.black
                // Compares shortage with availablePlaces: shortage 3 with 3 places is green, and
                // -2 is red only when places is not also -2, because this branch comes first.
                availablePlaces -> R.color.ChecksGreen
                in Int.MIN_VALUE..-1 -> R.color.ChecksRed
                else -> android.R.color.black
            }
        }
}
