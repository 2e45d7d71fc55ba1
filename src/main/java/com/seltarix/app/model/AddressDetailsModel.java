/*
 * Holds one address with numeric region ids (proid, cityid, areaid) beside their names (pro, city,
 * area), so a form can keep the picked ids and the shown text together. code, addressid and
 * isdefault have only getters; the other fields can also be set, which lets an edit form change
 * them in place.
 */
package com.seltarix.app.model;

/**
 * Answer of UserAddress/GetUserAddressInfo and AddOrUpdateUserAddress.
 */
public class AddressDetailsModel {
    private String code;
    /**
     * An int, so it is 0 until assigned.
     */
    private int addressid;
    private String name;
    private String mobile;
    /**
     * Each id is separate from its name; a setter that changes one leaves the other as it was, so
     * callers set both together.
     */
    private int proid;
    private int cityid;
    private int areaid;
    private String pro;
    private String city;
    private String area;
    private String address;
    private String isdefault; // "Y" or "N"

    public String getCode() {
        return code;
    }

    public int getAddressid() {
        return addressid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getProid() {
        return proid;
    }

    public void setProid(int proid) {
        this.proid = proid;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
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

    public String getIsdefault() {
        return isdefault;
    }
}
