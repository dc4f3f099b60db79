/*
 * Holds one roster record as read by Gson, where SerializedName ties each property to its JSON key
 * and every mapped property starts as null. Four properties hold RealizedCustomUnit values under
 * separate keys. The class also implements Parcelable so it can travel in Android bundles and
 * intents, with the CREATOR companion rebuilding instances through the parcel constructor.
 */
package com.galtaren.checks.data.model.Realization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

class RealizedRoster() : Parcelable {

    @SerializedName("ID")
    var id: Int? = null

    @SerializedName("RosterDate")
    var rosterDate: String? = null

    @SerializedName("RosterDateF")
    var rosterDateF: Date? = null

    @SerializedName("ApprovedUnitID")
    var approvedUnitID: Int? = null

    @SerializedName("RealizedUserUnit")
    var realizedUserUnit: RealizedCustomUnit? = null

    @SerializedName("RealizedClockUnit")
    var realizedClockUnit: RealizedCustomUnit? = null

    @SerializedName("RealizedPlannerUnit")
    var realizedPlannerUnit: RealizedCustomUnit? = null

    @SerializedName("RealizedPlannedUnit")
    var realizedPlannedUnit: RealizedCustomUnit? = null

    @SerializedName("Comment")
    var comment: String? = null

    @SerializedName("StatusView")
    var statusView: Int? = null

    var isEditable = true

    /**
     * Reads back the single int that writeToParcel writes, so reads and writes stay in step; the
     * properties keep their declared defaults.
     */
    constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    /**
     * Writes only a fixed marker int, which the parcel constructor consumes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RealizedRoster> {
        override fun createFromParcel(parcel: Parcel): RealizedRoster {
            return RealizedRoster(parcel)
        }

        override fun newArray(size: Int): Array<RealizedRoster?> {
            return arrayOfNulls(size)
        }
    }
}
