/*
 * Bus event carrying an order state as a plain string, set at construction and replaceable by
 * setter.
 */
package com.seltarix.app.listener;

public class BusEventOrderState {
    private String stateEnum;

    public String getStateEnum() {
        return stateEnum;
    }

    public void setStateEnum(String stateEnum) {
        this.stateEnum = stateEnum;
    }

    public BusEventOrderState(String stateEnum) {
        this.stateEnum = stateEnum;

    }
}
