/*
 * Bean for a product picture: a picture id, the product id it belongs to, a path string and an
 * isDefault string, each behind a plain getter and setter.
 */
package com.seltarix.app.model;

/**
 * 商品图片model
 */

public class ProductImgModel {
    private int productPictureID;
    private int productID;
    /**
     * Stored exactly as given; nothing here joins it to a base address.
     */
    private String picturePath;
    /**
     * A string, not a boolean, so deciding whether a picture is the default means comparing text;
     * null until set.
     */
    private String isDefault;

    public int getProductPictureID() {
        return productPictureID;
    }

    public void setProductPictureID(int productPictureID) {
        this.productPictureID = productPictureID;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }
}
