/*
 * Extends DetailsModel, built with all of its defaults, with two person strings, an agreement flag
 * and a second set of schedule fields that mirror the parent's date, location, task, time,
 * project, comment items, start, end, status and comment. Gson maps them by key, and some property
 * names differ from their keys, such as startAfterEdit for StartDate2. Parcel support writes and
 * reads only a marker int.
 */
package com.galtaren.checks.data.model.UserRequest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

class ExchangeDetailsModel() : DetailsModel(){


    @SerializedName("Person1")
    var person1: String? = null

    @SerializedName("Person2")
    var person2: String? = null

    @SerializedName("IsPersonAgreed")
    var isPersonAgreed: Boolean? = null

    @SerializedName("Date2")
    var date2: Date? = null

    @SerializedName("Location2ID")
    var location2ID:Int? = null

    @SerializedName("Task2ID")
    var task2ID :Int?= null

    @SerializedName("Time2ID")
    var time2ID:Int? = null

    @SerializedName("Project2ID")
    var project2Id:Int? = null

    @SerializedName("CommentItems2")
    var commentItem2List: List<Int>? = null

    @SerializedName("StartDate2")
    var startAfterEdit:Date? = null

    @SerializedName("EndDate2")
    var endAfterEdit:Date? = null

    @SerializedName("Status2ID")
    var status2Id:Int?= null

    @SerializedName("Comment2")
    var commentAfterEdit: String? = null

    /**
     * Consumes the marker int; all properties keep their defaults.
     */
    constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    /**
     * Replaces the parent's field-by-field encoding with one int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    /**
     * The companion named CREATOR gives this subclass its own creator, so unparceling produces an
     * ExchangeDetailsModel, not a DetailsModel.
     */
    companion object CREATOR : Parcelable.Creator<ExchangeDetailsModel> {
        override fun createFromParcel(parcel: Parcel): ExchangeDetailsModel {
            return ExchangeDetailsModel(parcel)
        }

        override fun newArray(size: Int): Array<ExchangeDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
