/*
 * Pairs a start and end Date that Gson writes as "StartDateTime" and "EndDateTime".
 */
package com.galtaren.checks.data.model.edit

import com.google.gson.annotations.SerializedName
import java.util.Date

data class TimeslotModel(
        @SerializedName("StartDateTime")
        val startDate: Date?,
        @SerializedName("EndDateTime")
        val endDate: Date?
) {

    companion object {
        @JvmStatic
        fun createTimeslot(startDate: Date?, endDate: Date?) : TimeslotModel?{
            // Both dates are required. If either is null, the factory returns no timeslot rather
            // than a half-filled one.
            return if(startDate == null || endDate == null){
                null
            }else{
                TimeslotModel(startDate, endDate)
            }
        }
    }
}
