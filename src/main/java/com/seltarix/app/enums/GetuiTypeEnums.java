package com.seltarix.app.enums;

/**
 * Screens a push message can open; the key is the message's target.
 */
public enum GetuiTypeEnums {
    service("service"), inquiry("inquiry"), shopcart("shopcart"), balance("balance"),
    orderdetails("orderdetails"), exchang("exchang"), care("care");

    private final String key;

    GetuiTypeEnums(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
