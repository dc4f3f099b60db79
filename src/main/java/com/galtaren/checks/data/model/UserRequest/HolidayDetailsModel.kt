/*
 * Marks a holiday request, which has no fields of its own. It still writes one int to the Parcel
 * and reads exactly one back, so the writer and reader stay aligned.
 */
package com.galtaren.checks.data.model.UserRequest

import android.os.Parcel
import android.os.Parcelable

class HolidayDetailsModel : DetailsModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<HolidayDetailsModel> {
        override fun createFromParcel(parcel: Parcel): HolidayDetailsModel {
            parcel.readInt()
            return HolidayDetailsModel()
        }

        override fun newArray(size: Int): Array<HolidayDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
