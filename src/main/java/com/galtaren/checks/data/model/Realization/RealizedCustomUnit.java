/*
 * Carries one realized unit between screens as an Android Parcelable, and between the app and its
 * JSON source through Gson's SerializedName keys. Most fields are nullable Integer ids and codes,
 * and the start and end are kept both as strings and as Date values. writeToParcel writes the
 * fields in a fixed order. The protected Parcel constructor, which CREATOR calls, reads them back
 * in that same order, and readFromParcel does the same reading on an existing instance. Any field
 * added or moved must change all three in step, or every later value is read into the wrong field.
 */
package com.galtaren.checks.data.model.Realization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealizedCustomUnit implements Parcelable {
    @SerializedName("Comment")
    private String mComment;

    /**
     * Null unless set by Gson or a setter; after unparceling it is always a fresh ArrayList,
     * possibly empty.
     */
    @SerializedName("CommentItems")
    private List<Integer> mCommentItems;

    @SerializedName("EndDate")
    private String mEndDate;

    /**
     * Date form of the end, kept beside the EndDate string; the two are set independently, and
     * nothing here keeps them in agreement.
     */
    @SerializedName("EndDateF")
    private Date mEndDateF;

    @SerializedName("ID")
    private Integer mID;

    @SerializedName("InsertedByUserID")
    private Integer mInsertedByUserID;

    @SerializedName("LocationID")
    private Integer mLocationID;

    @SerializedName("RealizedRosterID")
    private Integer mRealizedRosterID;

    @SerializedName("RemainingTimeItemID")
    private Integer mRemainingTimeItemID;

    @SerializedName("RosterUniqueHistoryID")
    private Integer mRosterUniqueHistoryID;

    @SerializedName("RosterUnitID")
    private Integer mRosterUnitID;

    @SerializedName("StartDate")
    private String mStartDate;

    @SerializedName("StartDateF")
    private Date mStartDateF;

    @SerializedName("TotalWorkingTime")
    private String mTotalWorkingTime;

    @SerializedName("PauseTime")
    private String mPauseTime;

    /**
     * Raw status code; StatusView.fromValue maps 0 and 1 to its values, and null to NOT_SEEN.
     */
    @SerializedName("Status")
    private Integer mStatus;

    @SerializedName("TaskID")
    private Integer mTaskID;

    @SerializedName("TimeID")
    private Integer mTimeID;

    @SerializedName("TimeItemID")
    private Integer mTimeItemID;

    @SerializedName("ProjectID")
    private Integer mProjectID;

    /**
     * Raw user type code; UserType.fromValue maps 0 to 3 to its values, and null to Planned.
     */
    @SerializedName("UserType")
    private Integer mUserType;

    public String getComment() {
        return mComment;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<Integer> getCommentItems() {
        return mCommentItems;
    }

    public String getEndDate() {
        return mEndDate;
    }

    public Date getEndDateF() {
        // Returns a copy, so callers can't change the stored date; when no end date is set,
        // getTime runs on null and the call throws NullPointerException.
        return new Date(mEndDateF.getTime());
    }

    public Integer getID() {
        return mID;
    }

    public Integer getInsertedByUserID() {
        return mInsertedByUserID;
    }

    public Integer getLocationID() {
        return mLocationID;
    }

    public String getPauseTime() {
        return mPauseTime;
    }

    public Integer getProjectID() {
        return mProjectID;
    }

    public Integer getRealizedRosterID() {
        return mRealizedRosterID;
    }

    public Integer getRemainingTimeItemID() {
        return mRemainingTimeItemID;
    }

    public Integer getRosterUniqueHistoryID() {
        return mRosterUniqueHistoryID;
    }

    public Integer getRosterUnitID() {
        return mRosterUnitID;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public Date getStartDateF() {
        // Returns a copy of the stored start date; like getEndDateF, it throws
        // NullPointerException when no date is set.
        return new Date(mStartDateF.getTime());
    }

    public Integer getStatus() {
        return mStatus;
    }

    public Integer getTaskID() {
        return mTaskID;
    }

    public Integer getTimeID() {
        return mTimeID;
    }

    public Integer getTimeItemID() {
        return mTimeItemID;
    }

    public String getTotalWorkingTime() {
        return mTotalWorkingTime;
    }

    public Integer getUserType() {
        return mUserType;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    /**
     * Stores the caller's list as is, without copying it.
     */
    public void setCommentItems(List<Integer> commentItems) {
        mCommentItems = commentItems;
    }

    public void setEndDate(String endDate) {
        mEndDate = endDate;
    }

    public void setEndDateF(Date endDateF) {
        mEndDateF = endDateF;
    }

    public void setID(Integer ID) {
        mID = ID;
    }

    public void setInsertedByUserID(Integer insertedByUserID) {
        mInsertedByUserID = insertedByUserID;
    }

    public void setLocationID(Integer locationID) {
        mLocationID = locationID;
    }

    public void setPauseTime(String pauseTime) {
        mPauseTime = pauseTime;
    }

    public void setProjectID(Integer projectID) {
        mProjectID = projectID;
    }

    public void setRealizedRosterID(Integer realizedRosterID) {
        mRealizedRosterID = realizedRosterID;
    }

    public void setRemainingTimeItemID(Integer remainingTimeItemID) {
        mRemainingTimeItemID = remainingTimeItemID;
    }

    public void setRosterUniqueHistoryID(Integer rosterUniqueHistoryID) {
        mRosterUniqueHistoryID = rosterUniqueHistoryID;
    }

    public void setRosterUnitID(Integer rosterUnitID) {
        mRosterUnitID = rosterUnitID;
    }

    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }

    public void setStartDateF(Date startDateF) {
        mStartDateF = startDateF;
    }

    public void setStatus(Integer status) {
        mStatus = status;
    }

    public void setTaskID(Integer taskID) {
        mTaskID = taskID;
    }

    public void setTimeID(Integer timeID) {
        mTimeID = timeID;
    }

    public void setTimeItemID(Integer timeItemID) {
        mTimeItemID = timeItemID;
    }

    public void setTotalWorkingTime(String totalWorkingTime) {
        mTotalWorkingTime = totalWorkingTime;
    }

    public void setUserType(Integer UserType) {
        mUserType = UserType;
    }

    /**
     * Overwrites every field of this instance from the parcel, in the same order writeToParcel
     * used, and does the same reads as the Parcel constructor. The parcel must be positioned at
     * the start of a unit written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.mComment = source.readString();
        // A new list is created before readList, which fills it rather than returning one.
        this.mCommentItems = new ArrayList<>();
        source.readList(this.mCommentItems , Integer.class.getClassLoader());
        this.mEndDate = source.readString();
        long tmpMEndDateF = source.readLong();
        // -1 is the marker for a missing date, so a stored -1 gives null, and any other value
        // becomes epoch milliseconds.
        this.mEndDateF = tmpMEndDateF == -1 ? null : new Date(tmpMEndDateF);
        // readValue returns null when writeValue was given null, so nullable ids survive the round
        // trip.
        this.mID = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mInsertedByUserID = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mLocationID = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mRealizedRosterID = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mRemainingTimeItemID = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mRosterUniqueHistoryID = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mRosterUnitID = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mStartDate = source.readString();
        long tmpMStartDateF = source.readLong();
        this.mStartDateF = tmpMStartDateF != -1 ? new Date(tmpMStartDateF) : null;
        this.mTotalWorkingTime = source.readString();
        this.mPauseTime = source.readString();
        this.mStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mTaskID = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mTimeID = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mTimeItemID = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mProjectID = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mUserType = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    /**
     * Gson and callers use this no-argument constructor and leave every field null until it is
     * set.
     */
    public RealizedCustomUnit() {
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order for the Parcel constructor and readFromParcel, so
        // the three must be changed together.
        dest.writeString(this.mComment);
        dest.writeList(this.mCommentItems);
        dest.writeString(this.mEndDate);
        // A null date is written as -1, and otherwise as epoch milliseconds; a date exactly at -1
        // ms would therefore read back as null.
        dest.writeLong(this.mEndDateF != null ? this.mEndDateF.getTime() : -1);
        // writeValue tags the value with its type, so null Integers can be written and told apart
        // from 0.
        dest.writeValue(this.mID);
        dest.writeValue(this.mInsertedByUserID);
        dest.writeValue(this.mLocationID);
        dest.writeValue(this.mRealizedRosterID);
        dest.writeValue(this.mRemainingTimeItemID);
        dest.writeValue(this.mRosterUniqueHistoryID);
        dest.writeValue(this.mRosterUnitID);
        dest.writeString(this.mStartDate);
        dest.writeLong(this.mStartDateF != null ? this.mStartDateF.getTime() : -1);
        dest.writeString(this.mTotalWorkingTime);
        dest.writeString(this.mPauseTime);
        dest.writeValue(this.mStatus);
        dest.writeValue(this.mTaskID);
        dest.writeValue(this.mTimeID);
        dest.writeValue(this.mTimeItemID);
        dest.writeValue(this.mProjectID);
        dest.writeValue(this.mUserType);
    }

    /**
     * Called through CREATOR when a parcel is turned back into a unit; it reads the fields in
     * writeToParcel's order.
     */
    protected RealizedCustomUnit(Parcel in) {
        this.mComment = in.readString();
        this.mCommentItems = new ArrayList<>();
        in.readList(this.mCommentItems, Integer.class.getClassLoader());
        this.mEndDate = in.readString();
        long tmpMEndDateF = in.readLong();
        this.mEndDateF = tmpMEndDateF == -1 ? null : new Date(tmpMEndDateF);
        this.mID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mInsertedByUserID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mLocationID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mRealizedRosterID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mRemainingTimeItemID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mRosterUniqueHistoryID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mRosterUnitID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mStartDate = in.readString();
        long tmpMStartDateF = in.readLong();
        this.mStartDateF = tmpMStartDateF != -1 ? new Date(tmpMStartDateF) : null;
        this.mTotalWorkingTime = in.readString();
        this.mPauseTime = in.readString();
        this.mStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mTaskID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mTimeID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mTimeItemID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mProjectID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mUserType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild parcelled instances and arrays of them.
     */
    public static final Parcelable.Creator<RealizedCustomUnit> CREATOR = new Parcelable.Creator<RealizedCustomUnit>() {
        @Override
        public RealizedCustomUnit createFromParcel(Parcel source) {return new RealizedCustomUnit(source);}

        @Override
        public RealizedCustomUnit[] newArray(int size) {return new RealizedCustomUnit[size];}
    };
}
