/*
 * RosterModel carries one roster record: Gson fills it using the SerializedName keys, and
 * Parcelable lets Android pass it between components. writeToParcel and the Parcel constructor
 * share one fixed field order. Each nullable Int and each list is preceded by a 1/0 presence flag,
 * and each list also carries a size. Strings and Dates go in directly. Any new field must be added
 * at the same position in both methods, or every later field is read from the wrong bytes.
 */
package com.galtaren.checks.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property is nullable and defaults to null, except isTimeslotVisible, which defaults to
 * true. Each date exists as a String and as a Date; both are parcelled separately, and nothing
 * here derives one from the other.
 */
data class RosterModel(
        @SerializedName("Supervisors")
        var supervisorModelList: List<SupervisorModel>? = null,
        @SerializedName("AssistantIDs")
        var assistantIdList: MutableList<Int>? = null,
        @SerializedName("Operations")
        var operationsList: MutableList<Int>? = null,
        @SerializedName("CommentItem")
        var commentItem: MutableList<Int>? = null,
        @SerializedName("Comments")
        var comments: String? = null,
        @SerializedName("EndDate")
        var endDate: String? = null,
        @SerializedName("EndDateF")
        var endDateF: Date? = null,
        @SerializedName("ID")
        var id: Int? = null,
        @SerializedName("PersonID")
        var personID: Int? = null,
        @SerializedName("LocationID")
        var locationID: Int? = null,
        @SerializedName("ProjectID")
        var projectID: Int? = null,
        @SerializedName("RemainingTime")
        var remainingTime: Int? = null,
        @SerializedName("RemainingTimeItemID")
        var remainingTimeItemID: Int? = null,
        @SerializedName("ReplaceDate")
        var replaceDate: String? = null,
        @SerializedName("ReplaceDateF")
        var replaceDateF: Date? = null,
        @SerializedName("StartDate")
        var startDate: String? = null,
        @SerializedName("StartDateF")
        var startDateF: Date? = null,
        @SerializedName("StatusID")
        var statusID: Int? = null,
        @SerializedName("TaskID")
        var taskID: Int? = null,
        @SerializedName("TimeID")
        var timeID: Int? = null,
        @SerializedName("TimeItemID")
        var timeItemID: Int? = null,
        @SerializedName("IsTimeslotVisible")
        var isTimeslotVisible: Boolean = true,
) : Parcelable {
    // The list is built as MutableList<SupervisorModel?> so null entries can be added, then cast
    // to List<SupervisorModel>; that cast is unchecked.
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
            parcel.readInt().let {
                // A flag of 0 means the list was null when written. Otherwise the next int is the
                // element count, and that many entries follow.
                if (it == 0) null
                // entries are kept as read, including nulls
                else mutableListOf<SupervisorModel?>().apply {
                    repeat(parcel.readInt()) {
                        // Each entry is read with RosterModel's class loader, and the entry's own
                        // Creator rebuilds it.
                        add(parcel.readParcelable<SupervisorModel>(RosterModel::class.java.classLoader))
                    }
                } as List<SupervisorModel>
            },
            parcel.readInt().let {
                // Assistant IDs use the same flag, size and values layout, as do the operations
                // list and commentItem below.
                if (it == 0) null
                else mutableListOf<Int>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readInt())
                    }
                }
            },
            parcel.readInt().let {
                if (it == 0) null
                else mutableListOf<Int>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readInt())
                    }
                }
            },
            parcel.readInt().let {
                if (it == 0) null
                else mutableListOf<Int>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readInt())
                    }
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt() != 0,
    ) {
    }

    // Writes fields in exactly the order the Parcel constructor reads them. For example,
    // assistantIdList = [4, 7] writes 1, 2, 4, 7, and null writes only 0. An empty list writes 1,
    // 0 and reads back as an empty list, not as null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The let block returns Unit, which is non-null, so the elvis branch writing 0 runs only
        // when the list itself is null.
        supervisorModelList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // A null entry passes through writeParcelable and is read back as null, matching the
            // constructor's nullable list.
            it.forEach { model -> parcel.writeParcelable(model, flags) }
        } ?: parcel.writeInt(0)
        assistantIdList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { i -> parcel.writeInt(i) }
        } ?: parcel.writeInt(0)
        operationsList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { i -> parcel.writeInt(i) }
        } ?: parcel.writeInt(0)
        commentItem?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { i -> parcel.writeInt(i) }
        } ?: parcel.writeInt(0)
        // Strings and Serializables carry their own null marker inside Parcel, so no presence flag
        // is written before them.
        parcel.writeString(comments)
        parcel.writeString(endDate)
        parcel.writeSerializable(endDateF)
        // id = 42 writes 1, 42, and null writes a lone 0. The reader takes one int and then
        // decides whether to read a second. An id of 0 still writes flag 1, so zero stays distinct
        // from null.
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        personID?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        locationID?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        projectID?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        remainingTime?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        remainingTimeItemID?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // The replace and start date pairs sit between remainingTimeItemID and statusID, matching
        // where the constructor reads them.
        parcel.writeString(replaceDate)
        parcel.writeSerializable(replaceDateF)
        parcel.writeString(startDate)
        parcel.writeSerializable(startDateF)
        statusID?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        taskID?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        timeID?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        timeItemID?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // The reader treats any nonzero int as true, so only 0 restores false.
        parcel.writeInt(if (isTimeslotVisible) 1 else 0)

    }

    // Returns 0 because the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // createFromParcel delegates to the Parcel constructor; newArray returns an array of the
    // requested size filled with nulls.
    class Creator : Parcelable.Creator<RosterModel> {
        override fun createFromParcel(parcel: Parcel): RosterModel {
            return RosterModel(parcel)
        }

        override fun newArray(size: Int): Array<RosterModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a real static field, which the Android framework looks up by
         * that name when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RosterModel> = Creator()
    }

}
