package com.seltarix.app.listener;

/**
 * The number of goods in the cart, as text.
 */
public class BusEventCart {
    private String value;

    public BusEventCart(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
