/*
 * Gson request body that registers a device's notification token for a user. It sends AppUserID,
 * DeviceType and NotificationToken as plain strings set through setters.
 */
package com.galtaren.checks.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * No field is checked before sending; any field that was never set stays null.
 */
public class RegisterNotificationRequest {
  @SerializedName("AppUserID")
  private String mAppUserID;
  @SerializedName("DeviceType")
  private String mDeviceType;
  @SerializedName("NotificationToken")
  private String mNotificationToken;

  public String getAppUserID() {
    return mAppUserID;
  }

  public String getDeviceType() {
    return mDeviceType;
  }

  public String getNotificationToken() {
    return mNotificationToken;
  }

  public void setAppUserID(String mAppUserID) {
    this.mAppUserID = mAppUserID;
  }

  public void setDeviceType(String mDeviceType) {
    this.mDeviceType = mDeviceType;
  }

  public void setNotificationToken(String mNotificationToken) {
    this.mNotificationToken = mNotificationToken;
  }
}
