/*
 * Bean for one product value: a product id, value text, value id, int taxis and dictionaryID, each
 * behind a plain accessor.
 */
package com.seltarix.app.model;

/**
 * 商品规格
 */

public class ProductGuiGe {
    private int productid;
    /**
     * The accessors follow the field spelling standandValue, so renaming either side breaks
     * callers.
     */
    private String standandValue;
    private int valueID;
    private int taxis;
    /**
     * Same name and type as the dictionaryID that ProductExtendChildModel uses in equals.
     */
    private int dictionaryID;

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public int getValueID() {
        return valueID;
    }

    public void setValueID(int valueID) {
        this.valueID = valueID;
    }

    public int getDictionaryID() {
        return dictionaryID;
    }

    public void setDictionaryID(int dictionaryID) {
        this.dictionaryID = dictionaryID;
    }

    public String getStandandValue() {
        return standandValue;
    }

    public void setStandandValue(String standandValue) {
        this.standandValue = standandValue;
    }

    public int getTaxis() {
        return taxis;
    }

    public void setTaxis(int taxis) {
        this.taxis = taxis;
    }
}
