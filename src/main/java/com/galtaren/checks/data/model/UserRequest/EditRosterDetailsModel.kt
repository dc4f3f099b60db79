/*
 * Extends DetailsModel, built with all of its defaults, by adding Gson-mapped properties that hold
 * original values and new values for a roster edit. It replaces the parent's parcel encoding with
 * a single marker int and gives this subclass its own CREATOR, so reading from a parcel yields an
 * EditRosterDetailsModel.
 */
package com.galtaren.checks.data.model.UserRequest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

class EditRosterDetailsModel() : DetailsModel() {

    @SerializedName("OriginalTimeItemID")
    var originalTimeItemID:Int? = null

    @SerializedName("OriginalStartDate")
    var originalStartDate:Date? = null

    @SerializedName("OriginalEndDate")
    var originalEndDate:Date? = null

    @SerializedName("NewTaskID")
    var newTaskID :Int?= null

    @SerializedName("NewLocationID")
    var newLocationID:Int? = null

    @SerializedName("NewTimeID")
    var newTimeID:Int? = null

    @SerializedName("NewProjectID")
    var newProjectId:Int? = null

    @SerializedName("NewCommentItems")
    var newCommentItemIdList: List<Int>? = null

    @SerializedName("NewTimeItemID")
    var newTimeItemID:Int? = null

    @SerializedName("NewStartDate")
    var newStartDate:Date? = null

    @SerializedName("NewEndDate")
    var newEndDate:Date? = null

    @SerializedName("NewStatusID")
    var newStatusId:Int?= null


    /**
     * Consumes the one int written by writeToParcel; every property, inherited or declared here,
     * keeps its default.
     */
    constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    /**
     * Overrides the parent's field-by-field encoding, so only this marker int is written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    /**
     * Kotlin exposes a companion named CREATOR as a static field with that name, which is where
     * Android's parcel reading looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<EditRosterDetailsModel> {
        override fun createFromParcel(parcel: Parcel): EditRosterDetailsModel {
            return EditRosterDetailsModel(parcel)
        }

        override fun newArray(size: Int): Array<EditRosterDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
