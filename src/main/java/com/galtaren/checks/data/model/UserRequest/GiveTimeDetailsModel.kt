/*
 * Holds the JSON-mapped details of a give-time request and flattens them into an Android Parcel
 * and back. Gson fills the fields from the keys named in the annotations. writeToParcel emits the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order to
 * rebuild the object. The nullable Int and the list each carry a leading 0/1 presence flag, while
 * the two dates go through Java serialization.
 */
package com.galtaren.checks.data.model.UserRequest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.Date

data class GiveTimeDetailsModel(

    @SerializedName("Person2")
    val receiverPerson: String? = null,

    @SerializedName("IsPersonAgreed")
    val isAgreed: Boolean = false,

    @SerializedName("NewTimeItemID")
    val updatedTimeItemId: Int? = null,

    @SerializedName("IsOriginalTimeSlotVisible")
    val isOriginalTimeSlotVisible: Boolean = false,

    @SerializedName("IsNewTimeSlotVisible")
    val isUpdatedTimeSlotVisible: Boolean = false,

    @SerializedName("NewStartDate")
    val updatedStartDate: Date? = null,

    @SerializedName("NewEndDate")
    val updatedEndDate: Date? = null,

    @SerializedName("CommentItems2")
    var commentItems2List: List<Int?>? = null,

    ) : DetailsModel() {
    /**
     * Parcel fields carry no names, so this write order must match createFromParcel exactly; each
     * boolean becomes 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(receiverPerson)
        parcel.writeInt(if (isAgreed) 1 else 0)
        parcel.apply {
            // An id of 5 is written as 1 then 5, and a null id as a lone 0, so the reader knows
            // whether a second int follows.
            if (updatedTimeItemId == null) writeInt(0) else run {
                writeInt(1)
                writeInt(updatedTimeItemId)
            }
        }
        parcel.writeInt(if (isOriginalTimeSlotVisible) 1 else 0)
        parcel.writeInt(if (isUpdatedTimeSlotVisible) 1 else 0)
        parcel.writeSerializable(updatedStartDate)
        parcel.writeSerializable(updatedEndDate)

        parcel.apply {
            // A list [3, 7] is written as 1, 2, 3, 7 and a null list as a single 0. Each element
            // is unboxed with !!, so every element must be non-null.
            if (commentItems2List == null) writeInt(0) else run {
                writeInt(1)
                writeInt(commentItems2List!!.size)
                for (item in commentItems2List!!) {
                    writeInt(item!!)
                }
            }
        }
    }



    companion object CREATOR : Parcelable.Creator<GiveTimeDetailsModel> {
        override fun createFromParcel(parcel: Parcel): GiveTimeDetailsModel {
            val receiverPerson = parcel.readString()
            val isAgreed = parcel.readInt() != 0
            // Reads the presence flag first and consumes the id int only when the flag is nonzero.
            val updatedTimeItemId: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val isOriginalTimeSlotVisible = parcel.readInt() != 0
            val isUpdatedTimeSlotVisible = parcel.readInt() != 0
            val updatedStartDate: Date? = parcel.readSerializable() as Date?
            val updatedEndDate: Date? = parcel.readSerializable() as Date?
            var items: MutableList<Int?>? = null
            // A presence flag precedes the element count
            if (parcel.readInt() != 0) {
                val listCount = parcel.readInt()
                items = ArrayList<Int?>(listCount)
                for (i in 0 until listCount) {
                    // Every element comes back as a non-null Int, so a list written as 1, 2, 3, 7
                    // reads back as [3, 7].
                    items.add(parcel.readInt() as Int?)
                }
            }
            return GiveTimeDetailsModel(
                receiverPerson,
                isAgreed,
                updatedTimeItemId,
                isOriginalTimeSlotVisible,
                isUpdatedTimeSlotVisible,
                updatedStartDate,
                updatedEndDate,
                items
            )


        }

        override fun newArray(size: Int): Array<GiveTimeDetailsModel?> {
            return arrayOfNulls(size)
        }
    }


}
