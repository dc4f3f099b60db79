/*
 * User record that Realm stores and that Gson fills in part. The fields are package-private, so
 * other classes in this package can read and write them without the accessors.
 */
package com.galtaren.checks.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class UserDetails extends RealmObject {
    /**
     * These two fields have no SerializedName, so Gson matches them only to JSON keys spelled
     * exactly like the field names.
     */
    String mUserName;
    String mPassword;
    /**
     * The JSON key "UserName" fills mName, not mUserName.
     */
    @SerializedName("UserName")
    String mName;
    @SerializedName("Picture")
    String mPicture;
    @SerializedName("ChecksUserID")
    Integer mChecksUserID;
    @SerializedName("UserID")
    Integer mUserID;

    public UserDetails() {
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPicture() {
        return mPicture;
    }

    public void setPicture(String picture) {
        mPicture = picture;
    }

    public Integer getChecksUserID() {
        return mChecksUserID;
    }

    public void setChecksUserID(Integer checksUserId) {
        mChecksUserID = checksUserId;
    }

    public Integer getUserID() {
        return mUserID;
    }

    public void setUserID(Integer userId) {
        mUserID = userId;
    }
}
