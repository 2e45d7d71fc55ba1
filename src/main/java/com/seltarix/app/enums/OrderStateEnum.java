package com.seltarix.app.enums;

/**
 * Order states; the key is the state the server sends with an order.
 */
public enum OrderStateEnum {
    Created("Created"),//待付款
    Confirmed("Confirmed"),//已确认
    Paied("Paied"),//已付款
    SecondUnPaied("SecondUnPaied"),//待后续支付
    SecondPricePaied("SecondPricePaied"),//后续支付已付
    SecondPriceConfirmedPaied("SecondPriceConfirmedPaied"),//后续支付已确认
    SendOut("SendOut"),//出库中
    Deliveried("Deliveried"),//已发货
    Complete("Complete"),//已完成
    Cancel("Cancel"),//已取消
    AgreenUnCancel("AgreenUnCancel"),//同意取消，待退款
    Refund("Refund"),//已退款
    UnRefund("UnRefund");//不予退款

    private final String key;

    OrderStateEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
