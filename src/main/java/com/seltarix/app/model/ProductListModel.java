/*
 * Holds a product list row where only favoritesID can be written, so the favourite state can
 * change on the held object while the other fields stay read-only.
 */
package com.seltarix.app.model;

/**
 * One product of Product/GetProductList.
 */
public class ProductListModel {
    private int productID;
    private String productName;
    private String productSubName;
    private String picture;
    private double marketPrice;
    private String favoritesID; // empty when not a favourite

    public int getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSubName() {
        return productSubName;
    }

    public String getPicture() {
        return picture;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public String getFavoritesID() {
        return favoritesID;
    }

    /**
     * Stores the value as given with no check. To clear a favourite while keeping the
     * empty-means-not-favourite rule, pass an empty string rather than null.
     */
    public void setFavoritesID(String favoritesID) {
        this.favoritesID = favoritesID;
    }
}
