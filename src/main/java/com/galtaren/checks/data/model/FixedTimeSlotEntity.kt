/*
 * Named fixed time slot, with its start and length both in minutes.
 */
package com.galtaren.checks.data.model

data class FixedTimeSlotEntity(
    var id: Int,
    var name: String,
    var startTimeInMin: Long,
    var lengthInMin: Long,
)
