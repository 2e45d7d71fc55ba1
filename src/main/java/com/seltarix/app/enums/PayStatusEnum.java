package com.seltarix.app.enums;

/**
 * Outcomes of a payment, carried as the int of BusEventPay; the name is shown to the user.
 */
public enum PayStatusEnum {
    success(1, "支付成功"),
    cancel(2, "支付取消"),
    paid(3, "订单已提交"),
    back(4, "订单待支付");

    private final int key;
    private final String name;

    PayStatusEnum(int key, String name) {
        this.key = key;
        this.name = name;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * The name of the status with this key, or null for an unknown key.
     */
    public static String getName(int key) {
        for (PayStatusEnum e : values()) {
            if (e.key == key) {
                return e.name;
            }
        }
        return null;
    }
}
