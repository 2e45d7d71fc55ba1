package com.seltarix.app.listener;

/**
 * The order's delivery was changed; 0 asks the details to reload.
 */
public class BusEventState {
    private int state;

    public BusEventState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
