/*
 * Gson request body for a login call: four strings serialized under AppVersion, ClientCode,
 * Password and UserName. Each field is filled through its setter with no checks, and Gson by
 * default leaves out any field that is still null.
 */
package com.galtaren.checks.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * All fields start null until the matching setter is called.
 */
public class LoginRequest {
  @SerializedName("AppVersion")
  private String mAppVersion;
  @SerializedName("ClientCode")
  private String mClientCode;
  @SerializedName("Password")
  private String mPassword;
  @SerializedName("UserName")
  private String mUserName;

  public String getAppVersion() {
    return mAppVersion;
  }

  public String getClientCode() {
    return mClientCode;
  }

  public String getPassword() {
    return mPassword;
  }

  public String getUserName() {
    return mUserName;
  }

  public void setAppVersion(String mAppVersion) {
    this.mAppVersion = mAppVersion;
  }

  public void setClientCode(String mClientCode) {
    this.mClientCode = mClientCode;
  }

  public void setPassword(String mPassword) {
    this.mPassword = mPassword;
  }

  public void setUserName(String mUserName) {
    this.mUserName = mUserName;
  }
}
