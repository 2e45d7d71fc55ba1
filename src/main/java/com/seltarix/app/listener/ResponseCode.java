package com.seltarix.app.listener;

/**
 * The code the server answered an order with.
 */
public class ResponseCode {
    private int code;

    public ResponseCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
