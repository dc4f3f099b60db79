/*
 * Realm-persisted record for a predefined comment entry, filled by Gson from JSON keys such as
 * "ID", "Comment" and "IsHistoric" through the SerializedName annotations. It implements
 * DimensionUnit but carries no color field, so its color is always 0, and the rest is plain
 * accessors over the mapped fields.
 */
package com.galtaren.checks.data.model.Dimensions;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class CommentItemModel extends RealmObject implements DimensionUnit {

    /**
     * Boxed Integer, so an absent or null "ID" in the JSON stays null instead of becoming 0.
     */
    @SerializedName("ID")
    private Integer mID;

    @SerializedName("Name")
    private String mName;

    @SerializedName("Code")
    private String mCode;

    @SerializedName("Comment")
    private String mComment;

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

    public String getComment() {
        return mComment;
    }

    public void setComment(String comment) {
        mComment = comment;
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

    public void setIsHistoric(boolean isHistoric) {
        mIsHistoric = isHistoric;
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
