/*
 * Mutable holder for the delivery choices made on one screen, filled through setters and read
 * through getters. Being Serializable lets it be put into an intent extra as a whole. Every field
 * starts null and stays null until its setter runs, so a receiver must be ready for any value that
 * was never chosen.
 */
package com.seltarix.app.listener;

import com.seltarix.app.model.AddressDetailsModel;

import java.io.Serializable;

/**
 * The delivery chosen in PlaceDeliveryActivity. type names the screen it is for ("order" or
 * "details"); it also travels back into that screen as the "delivery" extra.
 */
public class BusEventDelivery implements Serializable {
    /**
     * Free text; nothing in this class limits it to the two screen names.
     */
    private String type;
    /**
     * deliveryType, deliveryTime, psTyep and psService are plain strings set independently; no
     * setter checks one against another.
     */
    private String deliveryType;
    private String deliveryTime;
    private String delivery;//所选快递或客车的id
    private String delivery_data;//其名称
    private String phone;
    private String addressTv;
    private String psTyep;
    private String psService;
    /**
     * Kept beside addressTv; setting one does not change the other, so callers set both when the
     * address changes.
     */
    private AddressDetailsModel deliveryAddress;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getDelivery_data() {
        return delivery_data;
    }

    public void setDelivery_data(String delivery_data) {
        this.delivery_data = delivery_data;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddressTv() {
        return addressTv;
    }

    public void setAddressTv(String addressTv) {
        this.addressTv = addressTv;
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
