package com.seltarix.app.listener;

/**
 * A return or exchange changed; 1 asks the list to reload.
 */
public class BusEventExchange {
    private int state;

    public BusEventExchange(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
