/*
 * Holds one user request as Gson reads it from keys such as "ID" and "Status", and lets Android
 * pass it between components inside a Parcel. writeToParcel and CREATOR.createFromParcel must walk
 * the fields in the same order: the two strings, then the nested DetailsModel, then the six
 * nullable numbers and flag. Adding, removing or reordering a property on only one side would make
 * every later field read back wrong.
 */
package com.galtaren.checks.data.model.UserRequest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserRequestModel(
    @SerializedName("ApprovedComment")
    var approvedComment: String? = null,

    @SerializedName("Comment")
    var comment: String? = null,

    @SerializedName("DetailsModel")
    var detailsModel: DetailsModel? = null,

    @SerializedName("ID")
    var id: Int? = null,

    @SerializedName("IsDeletableByUser")
    var isDeletableByUser: Boolean? = null,

    @SerializedName("SenderID")
    var senderID: Int? = null,

    @SerializedName("Status")
    var status: Int? = null,

    @SerializedName("TotalRosters")
    var totalRosters: Int? = null,

    @SerializedName("Type")
    var type: Int? = null
) : Parcelable {

    // Nullable values are written as a presence flag (0 or 1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(approvedComment)
        parcel.writeString(comment)
        // DetailsModel goes through writeParcelable, so it has to be Parcelable itself; it is read
        // back with this class's class loader.
        parcel.writeParcelable(detailsModel, flags)
        id.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        isDeletableByUser.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                // The Boolean is stored as an int after its presence flag: true becomes 1,1, false
                // becomes 1,0 and null a single 0.
                parcel.writeInt(if(it) 1 else 0)
            }
        }
        senderID.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        status.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        totalRosters.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        type.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserRequestModel> {
        override fun createFromParcel(parcel: Parcel): UserRequestModel {
            // The arguments are positional and follow the constructor order. Each readInt() == 0
            // check consumes the presence flag and reads a value only after a 1. For example, id
            // 42 was written as 1,42 and comes back as 42, while a null id was written as a single
            // 0, so the next int belongs to the next field.
            return UserRequestModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(UserRequestModel::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt())
        }

        /**
         * The framework calls this to get an array of the requested size, filled with nulls, when
         * it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<UserRequestModel?> {
            return arrayOfNulls(size)
        }
    }

}
