package com.evtelin.yotaapps.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A plain server reply, and the failure that the presenters build for a screen. The server's
 * "message" and the presenters' msg are one value, read by getMsg and getMessage alike.
 */
public class BaseResponse<T> implements Serializable {
    int code;
    @SerializedName(value = "msg", alternate = {"message"})
    String msg;
    int status;
    boolean success;

    public BaseResponse() {
    }

    public BaseResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }
}
