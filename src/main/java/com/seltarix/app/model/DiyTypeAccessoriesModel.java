/*
 * Read-only part entry, serializable so it can travel in an intent and inside BusEventAccessories.
 */
package com.seltarix.app.model;

import java.io.Serializable;

/**
 * One part from diy/GetDiyTypeAccessories.
 */
public class DiyTypeAccessoriesModel implements Serializable {
    private int itemID;
    private String title;
    private String summary;
    private String picture;
    /**
     * price and point are text, not numbers; a blank or malformed value fails parsing, which
     * callers must handle.
     */
    private String price;
    private String point;
    private String delivery; // days

    public int getItemID() {
        return itemID;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public String getPoint() {
        return point;
    }

    public String getDelivery() {
        return delivery;
    }
}
