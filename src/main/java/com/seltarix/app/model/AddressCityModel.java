package com.seltarix.app.model;

import java.io.Serializable;

/**
 * One province, city or district from UserAddress/GetCity and BigLogistics/GetCityInfo.
 */
public class AddressCityModel implements Serializable {
    private int cityID;
    private String cityName;
    private int parentID;

    public int getCityID() {
        return cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public int getParentID() {
        return parentID;
    }
}
