/*
 * Realm-persisted ID, name and code read from JSON by Gson; unlike the other dimension records it
 * has no historic flag, sort order or color.
 */
package com.galtaren.checks.data.model.Dimensions;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class DimensionModel extends RealmObject{

    /**
     * Boxed, so a missing ID stays null.
     */
    @SerializedName("ID")
    private Integer mID;

    @SerializedName("Name")
    private String mName;

    @SerializedName("Code")
    private String mCode;

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public Integer getID() {
        return mID;
    }

    public void setID(Integer ID) {
        mID = ID;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
