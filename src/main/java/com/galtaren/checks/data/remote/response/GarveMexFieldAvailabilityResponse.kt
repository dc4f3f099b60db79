/*
 * Holds the Gson-mapped lists of allowed IDs and the change flags returned for an entry form,
 * keyed by the JSON names given in each SerializedName. isVisible turns them into a per-field yes
 * or no, so callers read visibility from this one method rather than from the raw lists.
 */
package com.galtaren.checks.data.remote.response

import app.calrovio.CalroVioType
import com.google.gson.annotations.SerializedName

data class GarveMexFieldAvailabilityResponse(
    @SerializedName("TimeIDs")
    val timeIdList: List<Int> ? = null,
    @SerializedName("TaskIDs")
    val taskIdList: List<Int> ? = null,
    @SerializedName("LocationIDs")
    val locationIdList: List<Int> ? = null,
    @SerializedName("TimeItemIDs")
    val timeItemIdList: List<Int> ? = null,
    @SerializedName("ProjectIDs")
    val projectIdList: List<Int> ? = null,
    @SerializedName("StatusIDs")
    val statusIdList: List<Int> ? = null,
    @SerializedName("CommentItemIDs")
    val commentItemIdList: List<Int> ? = null,
    @SerializedName("IsTimeslotChangeable")
    val isTimeSlotChangeable: Boolean ? = null,
    @SerializedName("IsCommentChangeable")
    val isCommentChangeable: Boolean ? = null
) {

    /**
     * A list-backed field shows only when its list is non-null and has at least one ID, so a
     * missing key and an empty array both hide it.
     */
    fun isVisible(calroVioType: CalroVioType): Boolean {
        // This when has no else branch, so adding a CalroVioType constant will not compile
        // until it gets a branch here.
        return  when(calroVioType) {
            CalroVioType.TIME -> !timeIdList.isNullOrEmpty()
            CalroVioType.TASK -> !taskIdList.isNullOrEmpty()
            CalroVioType.LOCATION -> !locationIdList.isNullOrEmpty()
            CalroVioType.PROJECT -> !projectIdList.isNullOrEmpty()
            CalroVioType.TIME_ITEM -> !timeItemIdList.isNullOrEmpty()
            // The comment field is driven by the flag rather than a list, and a null flag counts
            // as hidden.
            CalroVioType.COMMENT -> isCommentChangeable ?: false
            // Always shown, whatever the response contains.
            CalroVioType.COMMENT_FOR_PLANNER -> true
            CalroVioType.STATUS -> !statusIdList.isNullOrEmpty()
            CalroVioType.COMMENT_ITEM -> !commentItemIdList.isNullOrEmpty()
            // Shares timeItemIdList with TIME_ITEM, so both appear or hide together.
            CalroVioType.REMAINING_TIME -> !timeItemIdList.isNullOrEmpty()
        }
    }
}
