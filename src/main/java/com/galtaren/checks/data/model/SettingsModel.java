/*
 * Settings bundle that Gson fills from JSON, with plain getters and setters. It holds the raw
 * availability and first-day-of-week integers, a time zone string, and lists of PeriodModel and
 * SystemSettingModel entries. Every field may be null when its key is absent from the JSON.
 */
package com.galtaren.checks.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingsModel {

    /**
     * Raw integer in the form AvailabilityStatusType.fromValue accepts; passing a null from here
     * to that method gives Available.
     */
    @SerializedName("AvailabilityStatus")
    private Integer mAvailabilityStatus;
    @SerializedName("FirstDayOfWeek")
    private Integer mFirstDayOfWeek;
    @SerializedName("Periods")
    private List<PeriodModel> mPeriods;
    @SerializedName("SystemSettings")
    private List<SystemSettingModel> mSystemSettings;
    @SerializedName("TimeZone")
    private String mTimeZone;

    public Integer getAvailabilityStatus() {
        return mAvailabilityStatus;
    }

    public Integer getFirstDayOfWeek() {
        return mFirstDayOfWeek;
    }

    /**
     * The stored list itself is returned, so changes made through it also change this model.
     */
    public List<PeriodModel> getPeriods() {
        return mPeriods;
    }

    public List<SystemSettingModel> getSystemSettings() {
        return mSystemSettings;
    }

    public String getTimeZone() {
        return mTimeZone;
    }

    public void setAvailabilityStatus(Integer availabilityStatus) {
        mAvailabilityStatus = availabilityStatus;
    }

    public void setFirstDayOfWeek(Integer firstDayOfWeek) {
        mFirstDayOfWeek = firstDayOfWeek;
    }

    public void setPeriods(List<PeriodModel> periods) {
        mPeriods = periods;
    }

    public void setSystemSettings(List<SystemSettingModel> systemSettings) {
        mSystemSettings = systemSettings;
    }

    public void setTimeZone(String timeZone) {
        this.mTimeZone = timeZone;
    }
}
