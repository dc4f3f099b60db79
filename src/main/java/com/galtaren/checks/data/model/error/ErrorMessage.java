/*
 * Holds a server error as a numeric code and a message; Gson fills the fields from the JSON keys
 * Code and Message named in the annotations.
 */
package com.galtaren.checks.data.model.error;

import com.google.gson.annotations.SerializedName;

public class ErrorMessage {
    @SerializedName("Code")
    private Integer Code;

    public Integer getCode() {
        return this.Code;
    }

    public void setCode(Integer code) {
        this.Code = code;
    }

    @SerializedName("Message")
    private String Message;

    public String getMessage() {
        return this.Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }
}
