/*
 * Realm-persisted project record read from JSON by Gson, holding ID, name, code, historic flag and
 * sort order. It implements DimensionUnit without a color field, so getCalculatedColor always
 * returns 0.
 */
package com.galtaren.checks.data.model.Dimensions;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ProjectModel extends RealmObject implements DimensionUnit{

    /**
     * Boxed, so a project JSON entry without "ID" leaves it null.
     */
    @SerializedName("ID")
    private Integer mID;

    @SerializedName("Name")
    private String mName;

    @SerializedName("Code")
    private String mCode;

    /**
     * Primitive boolean, unlike the boxed flag on locations and tasks, so absence reads as false.
     */
    @SerializedName("IsHistoric")
    private boolean mIsHistoric;

    @SerializedName("SortOrder")
    private int sortOrder;

    @Override
    public int getCalculatedColor() {
        return 0;
    }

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

    public boolean isHistoric() {
        return mIsHistoric;
    }

    public void setHistoric(boolean historic) {
        mIsHistoric = historic;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
