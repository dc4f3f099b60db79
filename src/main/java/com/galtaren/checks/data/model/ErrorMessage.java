/*
 * Gson-mapped holder for an error's numeric code and text, read from the JSON keys "Code" and
 * "Message". A missing key leaves its field null.
 */
package com.galtaren.checks.data.model;

import com.google.gson.annotations.SerializedName;

public class ErrorMessage {
    @SerializedName("Code")
    private Integer Code;

    @SerializedName("Message")
    private String Message;

    public Integer getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(Integer code) {
        Code = code;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
