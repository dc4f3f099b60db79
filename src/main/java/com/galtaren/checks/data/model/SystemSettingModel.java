/*
 * Realm-stored system setting that pairs a setting code with a boolean value. Both are boxed, so
 * either can be null when its JSON key is missing.
 */
package com.galtaren.checks.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class SystemSettingModel extends RealmObject {

    @SerializedName("BoolValue")
    private Boolean mBoolValue;
    @SerializedName("SettingCode")
    private Integer mSettingCode;

    public Boolean getBoolValue() {
        return mBoolValue;
    }

    public Integer getSettingCode() {
        return mSettingCode;
    }

    public void setBoolValue(Boolean boolValue) {
        this.mBoolValue = boolValue;
    }

    public void setSettingCode(Integer settingCode) {
        this.mSettingCode = settingCode;
    }

}
