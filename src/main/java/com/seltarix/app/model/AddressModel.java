/*
 * One address in a list, serializable so it can be passed between screens as an extra. Region
 * parts are names only, with no ids, unlike AddressDetailsModel. Every field except isDefault has
 * a setter.
 */
package com.seltarix.app.model;

import java.io.Serializable;

/**
 * One entry of UserAddress/GetUserAddressList.
 */
public class AddressModel implements Serializable {
    /**
     * An int, so it stays 0 until it is assigned.
     */
    private int addressID;
    private String consigneeUserName;
    private String mobile;
    private String pro;
    private String city;
    private String area;
    private String address;
    private String isDefault; // "Y" for the default address

    public int getAddressID() {
        return addressID;
    }

    public void setAddressID(int addressID) {
        this.addressID = addressID;
    }

    public String getConsigneeUserName() {
        return consigneeUserName;
    }

    public void setConsigneeUserName(String consigneeUserName) {
        this.consigneeUserName = consigneeUserName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
