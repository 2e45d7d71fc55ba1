package com.seltarix.app.listener;

/**
 * A payment screen was left without paying; state is the ViewType it was opened with.
 */
public class BusEventCancel {
    private int state;

    public BusEventCancel(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
