/*
 * Bus event bundling a delivery choice: the delivery type, psTyep and psService as strings, plus
 * the delivery address. Only setters fill it, so any field left unset stays null for the
 * subscriber.
 */
package com.seltarix.app.listener;

import com.seltarix.app.model.AddressDetailsModel;

public class BusEventBwps {
    private String deliveryType;
    private String psTyep;
    private String psService;
    /**
     * The address is stored as the same object the poster passes in.
     */
    private AddressDetailsModel deliveryAddress;

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getPsTyep() {
        return psTyep;
    }

    public void setPsTyep(String psTyep) {
        this.psTyep = psTyep;
    }

    public String getPsService() {
        return psService;
    }

    public void setPsService(String psService) {
        this.psService = psService;
    }

    public AddressDetailsModel getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(AddressDetailsModel deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }
}
