/*
 * Notification record filled from JSON by Gson through the SerializedName keys, with plain getters
 * and setters. Every field is boxed or a reference, so any of them can be null after parsing.
 */
package com.galtaren.checks.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class NotificationModel {

    @SerializedName("ID")
    private Integer mID;
    @SerializedName("AppUserID")
    private Integer mAppUserID;
    @SerializedName("Message")
    private String mMessage;
    @SerializedName("Date")
    private Date mDate;
    @SerializedName("Status")
    private Integer mStatus;
    @SerializedName("Title")
    private String mTitle;

    public Integer getAppUserID() {
        return mAppUserID;
    }

    /**
     * Returns a new Date holding the same instant, so callers cannot change the stored one; a null
     * mDate throws NullPointerException here.
     */
    public Date getDate() {
        return new Date(mDate.getTime());
    }

    public Integer getID() {
        return mID;
    }

    public String getMessage() {
        return mMessage;
    }

    public Integer getStatus() {
        return mStatus;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setAppUserID(Integer appUserID) {
        mAppUserID = appUserID;
    }

    /**
     * The caller's Date object itself is kept, so later changes the caller makes to it show
     * through in the stored value.
     */
    public void setDate(Date date) {
        mDate = date;
    }

    public void setID(Integer ID) {
        mID = ID;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setStatus(Integer status) {
        mStatus = status;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

}
