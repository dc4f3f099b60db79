/*
 * Holds one time item as read from JSON through Gson's SerializedName keys and stored as a Realm
 * object, plus a helper that turns its stored colour into an Android colour int. Every public
 * getter and setter goes through a realmGet$ or realmSet$ accessor rather than the field itself,
 * so when the instance is a RealmObjectProxy subclass, that subclass's overrides of those
 * accessors are the ones that run. getCalculatedColor reads the colour through getColor, so it
 * follows the same path.
 */
package com.galtaren.checks.data.model.Dimensions;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_galtaren_checks_data_model_Dimensions_TimeItemModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implements DimensionUnit, whose getCalculatedColor is overridden below, and the Realm proxy
 * interface that declares the realmGet$ and realmSet$ accessors.
 */
public class TimeItemModel extends RealmObject implements DimensionUnit, com_galtaren_checks_data_model_Dimensions_TimeItemModelRealmProxyInterface {
    @SerializedName("Code")
    private String mCode;

    @SerializedName("Color")
    private Integer mColor;

    @SerializedName("ID")
    private Integer mID;

    @SerializedName("IsHistoric")
    private Boolean mIsHistoric;

    /**
     * Primitive boolean, so it stays false when the JSON has no IsHoliday key, unlike the nullable
     * Boolean flags beside it.
     */
    @SerializedName("IsHoliday")
    private boolean mIsHoliday;

    @SerializedName("IsPositive")
    private Boolean mIsPositive;

    @SerializedName("Name")
    private String mName;

    /**
     * Primitive int, so a missing SortOrder key leaves 0 rather than null.
     */
    @SerializedName("SortOrder")
    private int mSortOrder;

    /**
     * Only a RealmObjectProxy instance gets its object context injected here; a plain instance
     * built with new skips the call and keeps its values in its own fields.
     */
    public TimeItemModel() {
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
            // Masks to the low 24 bits, which drops any alpha byte, and pads to six hex digits; a
            // stored 255 gives "#0000FF".
            String hexColor = String.format("#%06X", (0xFFFFFF & getColor()));
            // Rebuilds the string as "#" followed by the last, middle and first byte pairs, so
            // "#0000FF" becomes "#FF0000", which parseColor returns as opaque red.
            hexColor = hexColor.substring(0, 1) + hexColor.substring(5, 7) + hexColor.substring(3, 5) + hexColor.substring(1, 3);
            // Any exception from parseColor is swallowed, and the method then ends at return 0.
            try {
                return Color.parseColor(hexColor);
            } catch (Exception ex) {}
        }
        // 0 is the no-colour result for every skipped or failed case.
        return 0;
    }
    public String getCode() {
        return realmGet$mCode();
    }

    public Integer getColor() {
        return realmGet$mColor();
    }

    public Integer getID() {
        return realmGet$mID();
    }

    public Boolean getIsHistoric() {
        return realmGet$mIsHistoric();
    }

    public Boolean getIsPositive() {
        return realmGet$mIsPositive();
    }

    public String getName() {
        return realmGet$mName();
    }

    public int getSortOrder() {
        return realmGet$mSortOrder();
    }

    public boolean isHoliday() {
        return realmGet$mIsHoliday();
    }

    public void setCode(String code) {
        realmSet$mCode(code);
    }

    public void setColor(Integer color) {
        realmSet$mColor(color);
    }

    public void setHoliday(boolean holiday) {
        realmSet$mIsHoliday(holiday);
    }

    public void setID(Integer ID) {
        realmSet$mID(ID);
    }

    public void setIsHistoric(Boolean isHistoric) {
        realmSet$mIsHistoric(isHistoric);
    }

    public void setIsPositive(Boolean isPositive) {
        realmSet$mIsPositive(isPositive);
    }

    public void setName(String name) {
        realmSet$mName(name);
    }

    /**
     * These accessors read and write the fields directly; the public methods above route through
     * them so that proxy overrides take effect.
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
    public Integer realmGet$mID() {
        return mID;
    }

    @Override
    public Boolean realmGet$mIsHistoric() {
        return mIsHistoric;
    }

    @Override
    public boolean realmGet$mIsHoliday() {
        return mIsHoliday;
    }

    @Override
    public Boolean realmGet$mIsPositive() {
        return mIsPositive;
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
    public void realmSet$mCode(String mCode) {
        this.mCode = mCode;
    }

    @Override
    public void realmSet$mColor(Integer mColor) {
        this.mColor = mColor;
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
    public void realmSet$mIsHoliday(boolean mIsHoliday) {
        this.mIsHoliday = mIsHoliday;
    }

    @Override
    public void realmSet$mIsPositive(Boolean mIsPositive) {
        this.mIsPositive = mIsPositive;
    }

    @Override
    public void realmSet$mName(String mName) {
        this.mName = mName;
    }

    @Override
    public void realmSet$mSortOrder(int mSortOrder) {
        this.mSortOrder = mSortOrder;
    }
}
