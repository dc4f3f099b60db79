/*
 * Pairs a Type tag with a RealizedCustomUnit and can turn the tag into a string resource id for
 * display. Parcelable support writes the enum by name and the unit as a nested parcelable, and
 * reads both back in that order.
 */
package com.galtaren.checks.data.model.Realization

import android.os.Parcel
import android.os.Parcelable
import com.galtaren.Checks.R

data class WorkingHourRealizedUnit(
    val type :Type,
    val customUnit: RealizedCustomUnit
):Parcelable {

    /**
     * Reads in the same order writeToParcel writes; valueOf throws on an unknown name and the !!
     * calls throw if either value comes back null.
     */
    constructor(parcel: Parcel) : this(
        Type.valueOf(parcel.readString()!!),
        parcel.readParcelable<RealizedCustomUnit>(WorkingHourRealizedUnit::class.java.classLoader)!!
    ) {
    }

    /**
     * The when covers every Type with no else branch, so adding a Type stops compilation until it
     * gets a resource here.
     */
    fun getTypeResId() = when (type){
        Type.PLANNED -> R.string.title_planned
        Type.CLOCK -> R.string.title_clock
        Type.MINE -> R.string.title_mine
        Type.PLANNER -> R.string.title_planner
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeParcelable(customUnit, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkingHourRealizedUnit> {
        override fun createFromParcel(parcel: Parcel): WorkingHourRealizedUnit {
            return WorkingHourRealizedUnit(parcel)
        }

        override fun newArray(size: Int): Array<WorkingHourRealizedUnit?> {
            return arrayOfNulls(size)
        }
    }

    enum class Type {
        PLANNED, MINE, CLOCK, PLANNER
    }

}
