package com.galtaren.checks.data.remote.request.availability

/**
 * What an availability entry covers; value is the text form sent as ContentType.
 */
enum class ContentType(val value: String) {
    NONE("None"), DAY("Day"), TIMESLOT("Timeslot"), FIXED_TIMESLOT("FixedTimeslot"), TIME("Time")
}
