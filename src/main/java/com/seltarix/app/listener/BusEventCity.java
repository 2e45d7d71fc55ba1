/*
 * Bus event carrying a list of AddressCityModel, stored by reference, so the poster's later
 * changes stay visible.
 */
package com.seltarix.app.listener;

import com.seltarix.app.model.AddressCityModel;

import java.util.List;

public class BusEventCity {
    public List<AddressCityModel> city;

    public BusEventCity(List<AddressCityModel> city) {
        this.city = city;
    }
    public List<AddressCityModel> getCity() {
        return city;
    }

    public void setCity(List<AddressCityModel> city) {
        this.city = city;
    }
}
