/*
 * Holds one time definition as read from JSON through Gson's SerializedName keys and stored as a
 * Realm object. It carries a code, name, colour, start and end integers, a start day offset, a
 * sort order and a historic flag. Every public getter and setter goes through a realmGet$ or
 * realmSet$ accessor rather than the field, so when the instance is a RealmObjectProxy subclass,
 * that subclass's overrides are the ones that run. getCalculatedColor reads the colour through
 * getColor and converts it into an Android colour int for display.
 */
package com.galtaren.checks.data.model.Dimensions;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_galtaren_checks_data_model_Dimensions_TimeModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implements DimensionUnit for getCalculatedColor and the Realm proxy interface that declares the
 * realmGet$ and realmSet$ accessors used by every getter and setter.
 */
public class TimeModel extends RealmObject implements DimensionUnit, com_galtaren_checks_data_model_Dimensions_TimeModelRealmProxyInterface {
    @SerializedName("Code")
    private String mCode;

    @SerializedName("Color")
    private Integer mColor;

    /**
     * Nullable Integer, as are StartTime and StartDayOffset, so a missing JSON key leaves null,
     * and callers that unbox these values must check for it first.
     */
    @SerializedName("EndTime")
    private Integer mEndTime;

    @SerializedName("ID")
    private Integer mID;

    @SerializedName("IsHistoric")
    private Boolean mIsHistoric;

    @SerializedName("Name")
    private String mName;

    /**
     * Primitive int, so a missing SortOrder key leaves 0 rather than null.
     */
    @SerializedName("SortOrder")
    private int mSortOrder;

    @SerializedName("StartDayOffset")
    private Integer mStartDayOffset;

    @SerializedName("StartTime")
    private Integer mStartTime;

    /**
     * Only a RealmObjectProxy instance gets its object context injected here; a plain instance
     * built with new skips the call and keeps its values in its own fields.
     */
    public TimeModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // The stored value has its bytes in reverse order; swap them before parsing.
    @Override
    public int getCalculatedColor() {
        // Null, zero and the one excluded value all skip formatting and fall through to return 0.
        if (getColor() != null &&
                getColor() != -16777201 && getColor() != 0) {
            // Keeps only the low 24 bits, dropping any alpha byte, and pads to six uppercase hex
            // digits; a stored 255 gives "#0000FF".
            String hexColor = String.format("#%06X", (0xFFFFFF & getColor()));
            // Reassembles the string as "#" followed by the last, middle and first byte pairs, so
            // "#0000FF" becomes "#FF0000", which parseColor returns as opaque red.
            hexColor = hexColor.substring(0, 1) + hexColor.substring(5, 7) + hexColor.substring(3, 5) + hexColor.substring(1, 3);
            // A parse exception is caught and ignored, leaving the method to return 0.
            try {
                return Color.parseColor(hexColor);
            } catch (Exception ex) {}
        }
        // 0 stands for no colour on every path that does not return a parsed value.
        return 0;
    }
    public String getCode() {
        return realmGet$mCode();
    }

    public Integer getColor() {
        return realmGet$mColor();
    }

    public Integer getEndTime() {
        return realmGet$mEndTime();
    }

    public Integer getID() {
        return realmGet$mID();
    }

    public Boolean getIsHistoric() {
        return realmGet$mIsHistoric();
    }

    public String getName() {
        return realmGet$mName();
    }

    public int getSortOrder() {
        return realmGet$mSortOrder();
    }

    public Integer getStartDayOffset() {
        return realmGet$mStartDayOffset();
    }

    public Integer getStartTime() {
        return realmGet$mStartTime();
    }

    public void setCode(String code) {
        realmSet$mCode(code);
    }

    public void setColor(Integer color) {
        realmSet$mColor(color);
    }

    public void setEndTime(Integer endTime) {
        realmSet$mEndTime(endTime);
    }

    public void setID(Integer ID) {
        realmSet$mID(ID);
    }

    public void setIsHistoric(Boolean isHistoric) {
        realmSet$mIsHistoric(isHistoric);
    }

    public void setName(String name) {
        realmSet$mName(name);
    }

    /**
     * Unlike most fields, the sort order is a primitive, so this setter cannot store null.
     */
    public void setSortOrder(int sortOrder) {
        realmSet$mSortOrder(sortOrder);
    }

    public void setStartDayOffset(Integer startDayOffset) {
        realmSet$mStartDayOffset(startDayOffset);
    }

    public void setStartTime(Integer startTime) {
        realmSet$mStartTime(startTime);
    }

    /**
     * Plain field accessors; the public getters and setters call these instead of the fields so
     * that proxy overrides are used.
     */
    @Override
    public String realmGet$mCode() {
        return mCode;
    }

    @Override
    public Integer realmGet$mColor() {
        return mColor;
    }

    @Override
    public Integer realmGet$mEndTime() {
        return mEndTime;
    }

    @Override
    public Integer realmGet$mID() {
        return mID;
    }

    @Override
    public Boolean realmGet$mIsHistoric() {
        return mIsHistoric;
    }

    @Override
    public String realmGet$mName() {
        return mName;
    }

    @Override
    public int realmGet$mSortOrder() {
        return mSortOrder;
    }

    @Override
    public Integer realmGet$mStartDayOffset() {
        return mStartDayOffset;
    }

    @Override
    public Integer realmGet$mStartTime() {
        return mStartTime;
    }

    @Override
    public void realmSet$mCode(String mCode) {
        this.mCode = mCode;
    }

    @Override
    public void realmSet$mColor(Integer mColor) {
        this.mColor = mColor;
    }

    @Override
    public void realmSet$mEndTime(Integer mEndTime) {
        this.mEndTime = mEndTime;
    }

    @Override
    public void realmSet$mID(Integer mID) {
        this.mID = mID;
    }

    @Override
    public void realmSet$mIsHistoric(Boolean mIsHistoric) {
        this.mIsHistoric = mIsHistoric;
    }

    @Override
    public void realmSet$mName(String mName) {
        this.mName = mName;
    }

    @Override
    public void realmSet$mSortOrder(int mSortOrder) {
        this.mSortOrder = mSortOrder;
    }

    @Override
    public void realmSet$mStartDayOffset(Integer mStartDayOffset) {
        this.mStartDayOffset = mStartDayOffset;
    }

    @Override
    public void realmSet$mStartTime(Integer mStartTime) {
        this.mStartTime = mStartTime;
    }
}
