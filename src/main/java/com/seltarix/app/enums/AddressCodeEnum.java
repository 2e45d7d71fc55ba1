package com.seltarix.app.enums;

/**
 * Modes of the address screens, passed as the int extras "ViewType" (Add, Update) and "CurrentType"
 * (Default: opened from the settings, Check: picking an address for an order).
 */
public enum AddressCodeEnum {
    Add(1), Update(2), Default(3), Check(4);

    private final int key;

    AddressCodeEnum(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
