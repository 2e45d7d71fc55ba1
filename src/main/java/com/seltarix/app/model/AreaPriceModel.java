/*
 * Carries a price, a mileage and a boolean rcode through plain getters and setters with no logic;
 * unset numbers read as 0.0 and rcode as false.
 */
package com.seltarix.app.model;

public class AreaPriceModel {
    private double price;
    private boolean rcode;
    private double mileage;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isRcode() {
        return rcode;
    }

    public void setRcode(boolean rcode) {
        this.rcode = rcode;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }
}
