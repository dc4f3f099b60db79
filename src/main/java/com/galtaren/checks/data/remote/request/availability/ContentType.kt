/*
 * Enumerates the five kinds. Constant names differ from their values (FIXED_TIMESLOT against
 * FixedTimeslot), so always serialize through value.
 */
package com.galtaren.checks.data.remote.request.availability

/**
 * What an availability entry covers; value holds the text form that is sent, like RepeatType.
 */
enum class ContentType(val value: String) {
    NONE("None"), DAY("Day"), TIMESLOT("Timeslot"), FIXED_TIMESLOT("FixedTimeslot"), TIME("Time")
}
