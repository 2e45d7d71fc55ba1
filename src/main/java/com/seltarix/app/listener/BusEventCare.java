/*
 * Bus event pairing a favorite's id with a position; both are set at construction and stay public
 * and mutable.
 */
package com.seltarix.app.listener;

public class BusEventCare {
    public String favoritesID;//收藏的id
    public int position;//位置

    public String getFavoritesID() {
        return favoritesID;
    }

    public void setFavoritesID(String favoritesID) {
        this.favoritesID = favoritesID;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Takes both values at once; there is no no-arg constructor.
     */
    public BusEventCare(String favoritesID, int position) {
        this.favoritesID = favoritesID;
        this.position = position;
    }
}
