package com.seltarix.app.listener;

/**
 * The local path of the newly uploaded avatar.
 */
public class BusEventHead {
    private String head;

    public BusEventHead(String head) {
        this.head = head;
    }

    public String getHead() {
        return head;
    }
}
