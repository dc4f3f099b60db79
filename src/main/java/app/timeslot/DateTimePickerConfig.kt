/*
 * Parcelable picker configuration holding only a timeslot type, so it can travel in a Bundle or
 * Intent.
 */
package app.timeslot

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DateTimePickerConfig(val timeslotType: TimeslotType) : Parcelable
