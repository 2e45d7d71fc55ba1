package com.seltarix.app.enums;

/**
 * States of a return or exchange: the key is what the details carry (ROrderState), the name is
 * the state text of the list.
 */
public enum ROrderStateEnum {
    Created("Created", "待审核"),
    Confirmed("Confirmed", "审核通过"),
    Ship("Ship", "待确认收货信息"),
    ConfirmedAddress("ConfirmedAddress", "已确认收货信息"),
    PriceChange("PriceChange", "待支付差价"),
    Paied("Paied", "已支付"),
    ConfirmedPaied("ConfirmedPaied", "已确认支付"),
    SendOut("SendOut", "已发出"),
    Return("Return", "已退回"),
    Pcturn("Pcturn", "已驳回"),
    Complete("Complete", "已完成"),
    Cancel("Cancel", "已撤销");

    private final String key;
    private final String name;

    ROrderStateEnum(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
