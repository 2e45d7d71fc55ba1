package com.seltarix.app.enums;

/**
 * Device type sent with a login.
 */
public enum LoginCodeEnum {
    Android("Android");

    private final String key;

    LoginCodeEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
