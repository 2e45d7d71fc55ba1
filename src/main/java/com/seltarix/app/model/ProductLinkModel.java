/*
 * Holds a linked product's id, name, picture and market price, all read-only. Fields that were
 * never filled read 0, 0.0 or null.
 */
package com.seltarix.app.model;

/**
 * A linked product from Product/GetProductLink.
 */
public class ProductLinkModel {
    private int productID;
    private String productName;
    private String picture;
    private double marketPrice;

    public int getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getPicture() {
        return picture;
    }

    public double getMarketPrice() {
        return marketPrice;
    }
}
