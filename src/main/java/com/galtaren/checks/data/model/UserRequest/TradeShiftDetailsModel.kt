/*
 * Carries the sender and recipient names of a shift-trade request, mapped from JSON by Gson and
 * passed through an Android Parcel as two strings.
 */
package com.galtaren.checks.data.model.UserRequest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TradeShiftDetailsModel(


    @SerializedName("Sender")
    var sender: String? = null,

    @SerializedName("Recipient")
    var recepient: String? = null,


    ) : DetailsModel() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sender)
        parcel.writeString(recepient)
    }


    companion object CREATOR : Parcelable.Creator<TradeShiftDetailsModel> {
        override fun createFromParcel(parcel: Parcel): TradeShiftDetailsModel {

            // The strings are read in the order writeToParcel wrote them, sender then recipient; a
            // null written by writeString reads back as null.
            return TradeShiftDetailsModel(
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<TradeShiftDetailsModel?> {
            return arrayOfNulls(size)
        }
    }

}
