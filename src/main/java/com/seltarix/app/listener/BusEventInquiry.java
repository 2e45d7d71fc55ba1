package com.seltarix.app.listener;

/**
 * An inquiry was saved; lists reload.
 */
public class BusEventInquiry {
    private int state;

    public BusEventInquiry(int state) {
        this.state = state;
    }
}
