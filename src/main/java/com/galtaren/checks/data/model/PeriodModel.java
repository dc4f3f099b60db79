/*
 * Period record that Gson fills from JSON and Realm stores. Each of the two boundaries is held
 * twice, once as the raw JSON string and once as a Date, and the two are set separately, so
 * nothing here keeps them in agreement.
 */
package com.galtaren.checks.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Date;

public class PeriodModel extends RealmObject {

    @SerializedName("EndDate")
    private String mEndDate;
    @SerializedName("EndDateF")
    private Date mEndDateF;
    @SerializedName("StartDate")
    private String mStartDate;
    @SerializedName("StartDateF")
    private Date mStartDateF;
    @SerializedName("Type")
    private Integer mType;

    public String getEndDate() {
        return mEndDate;
    }

    /**
     * Getters for the Date fields hand out copies, and they throw NullPointerException while the
     * field is unset.
     */
    public Date getEndDateF() {
        return new Date(mEndDateF.getTime());
    }

    public String getStartDate() {
        return mStartDate;
    }

    public Date getStartDateF() {
        return new Date(mStartDateF.getTime());
    }

    public Integer getType() {
        return mType;
    }

    public void setEndDate(String endDate) {
        mEndDate = endDate;
    }

    /**
     * Stores the given Date itself rather than a copy.
     */
    public void setEndDateF(Date endDateF) {
        mEndDateF = endDateF;
    }

    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }

    public void setStartDateF(Date startDateF) {
        mStartDateF = startDateF;
    }

    public void setType(Integer type) {
        mType = type;
    }

}
