/*
 * Holds one int code in pay_state, fixed by the constructor unless setPay_state changes it; no
 * values are defined here.
 */
package com.seltarix.app.listener;

/**
 * 支付状态类
 * **/

public class BusEventPay {
    private int pay_state;

    public int getPay_state() {
        return pay_state;
    }

    public void setPay_state(int pay_state) {
        this.pay_state = pay_state;
    }

    public BusEventPay(int pay_state) {
        this.pay_state = pay_state;
    }
}
