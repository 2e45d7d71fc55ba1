package com.seltarix.app.listener;

import com.seltarix.app.model.AddressModel;

/**
 * The address picked or just added; null when the picked one was deleted.
 */
public class BusEventAddress {
    private AddressModel address;

    public BusEventAddress(AddressModel address) {
        this.address = address;
    }

    public AddressModel getAddress() {
        return address;
    }
}
