package com.seltarix.app.enums;

/**
 * What the cashier desk is paying for, passed as the "PayType" extra and sent to the server as
 * PayType: an order, its second payment, a return's price change, a balance recharge (CZ), or an
 * order opened from the order list.
 */
public enum PayTypeEnum {
    Order("Order"), ScondPay("ScondPay"), Refund("Refund"), CZ("CZ"), OrderList("OrderList");

    private final String key;

    PayTypeEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
