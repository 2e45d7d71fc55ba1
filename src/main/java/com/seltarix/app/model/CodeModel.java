package com.seltarix.app.model;

/**
 * Common answer of the store server: code 200 means success, msg the server's text, rValue the returned value.
 */
public class CodeModel {
    private int code;
    private String msg;
    private String rValue;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getRValue() {
        return rValue;
    }
}
