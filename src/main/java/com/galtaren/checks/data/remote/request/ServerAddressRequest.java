/*
 * Gson request body with only the AppVersion and ClientCode strings, the same two keys that
 * LoginRequest also sends.
 */
package com.galtaren.checks.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class ServerAddressRequest {
  @SerializedName("AppVersion")
  private String mAppVersion;
  @SerializedName("ClientCode")
  private String mClientCode;

  public String getAppVersion() {
    return mAppVersion;
  }

  public String getClientCode() {
    return mClientCode;
  }

  public void setAppVersion(String mAppVersion) {
    this.mAppVersion = mAppVersion;
  }

  public void setClientCode(String mClientCode) {
    this.mClientCode = mClientCode;
  }

}
