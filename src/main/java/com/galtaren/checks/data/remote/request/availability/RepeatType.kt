/*
 * Lists four repeat modes, each paired with a capitalized string in value.
 */
package com.galtaren.checks.data.remote.request.availability

enum class RepeatType(val value: String) {
    MONTHLY("Monthly"), WEEKLY("Weekly"), DAILY("Daily"), NONE("None")
}
