/*
 * Carries the shared fields of a user request detail, all nullable except isTimeSlotVisible, with
 * Gson mapping each one to its JSON key. It writes itself to a Parcel field by field, and the
 * CREATOR companion reads the same sequence back and calls the constructor. Nullable ints and the
 * comment item list each get a presence flag first, so null survives the round trip. The class is
 * open, and subclasses override writeToParcel and supply their own CREATOR.
 */
package com.galtaren.checks.data.model.UserRequest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.Date

open class DetailsModel(
    @SerializedName("Date")
    val date: Date? = null,

    @SerializedName("LocationID")
    val locationID: Int? = null,

    @SerializedName("TaskID")
    val taskID: Int? = null,

    @SerializedName("TimeID")
    val timeID: Int? = null,

    @SerializedName("ProjectID")
    val projectId: Int? = null,

    @SerializedName("Comment")
    val rosterComment: String? = null,

    @SerializedName("NewComment")
    val newComment: String? = null,

    @SerializedName("TimeItemID")
    val timeItemId: Int? = null,

    @SerializedName("IsTimeSlotVisible")
    val isTimeSlotVisible: Boolean = true,

    @SerializedName("StartDate")
    val startDate: Date? = null,

    @SerializedName("EndDate")
    val endDate: Date? = null,

    @SerializedName("StatusID")
    val statusId: Int? = null,

// comment item id list
    @SerializedName("CommentItems")
    var commentItemList: List<Int>? = null

): Parcelable {

    /**
     * The order of writes here is the contract with createFromParcel; adding, removing or moving a
     * field means changing both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Date is Serializable, so it goes through writeSerializable; a null date is written as
        // null and read back as null.
        parcel.writeSerializable(date)
        // A nullable Int takes a 0/1 presence flag, then the value only when present: locationID 5
        // writes 1,5, while null writes just 0.
        if (locationID == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(locationID)
        }
        if (taskID == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(taskID)
        }
        if (timeID == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(timeID)
        }
        if (projectId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(projectId)
        }
        parcel.writeString(rosterComment)
        parcel.writeString(newComment)
        if (timeItemId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(timeItemId)
        }
        // The boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (isTimeSlotVisible) 1 else 0)
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        if (statusId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(statusId)
        }
        // The list is written as a flag, then its size, then each id: [3, 7] writes 1, 2, 3, 7, an
        // empty list writes 1, 0, and null writes 0.
        if(commentItemList == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(commentItemList!!.size)
            commentItemList!!.forEach{
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<DetailsModel> {
        override fun createFromParcel(parcel: Parcel): DetailsModel {
            // Each read mirrors one write in writeToParcel, in the same order.
            val date = parcel.readSerializable() as Date?
            val locationID = if(parcel.readInt() == 0) null else parcel.readInt()
            // The condition reads the flag, and the value is read only when the flag is nonzero,
            // matching the 0 or 1,value encoding.
            val taskID = if(parcel.readInt() == 0) null else parcel.readInt()
            val timeID = if(parcel.readInt() == 0) null else parcel.readInt()
            val projectId = if(parcel.readInt() == 0) null else parcel.readInt()
            val rosterComment = parcel.readString()
            val newComment = parcel.readString()
            val timeItemId = if(parcel.readInt() == 0) null else parcel.readInt()
            // Any nonzero int is read as true.
            val isTimeSlotVisible = parcel.readInt() != 0
            val startDate = parcel.readSerializable() as Date?
            val endDate = parcel.readSerializable() as Date?
            val statusId = if(parcel.readInt() == 0) null else parcel.readInt()
            // A zero flag gives null; otherwise the stored size decides how many ints follow, so
            // an empty list comes back empty, not null.
            var commentItemList: ArrayList<Int>?
            if(parcel.readInt() == 0) commentItemList = null
            else {
                val commentItemListCount = parcel.readInt()
                commentItemList = ArrayList(commentItemListCount)
                for (i in 0 until commentItemListCount){
                    commentItemList.add(parcel.readInt())
                }
            }
            // Arguments go in constructor order, and this always builds a plain DetailsModel.
            return DetailsModel(
                date, locationID,
                taskID, timeID,
                projectId, rosterComment,
                newComment, timeItemId,
                isTimeSlotVisible, startDate,
                endDate, statusId, commentItemList
            )
        }

        override fun newArray(size: Int): Array<DetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
