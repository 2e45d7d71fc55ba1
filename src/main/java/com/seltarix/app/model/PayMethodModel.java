/*
 * Bean for one payment option: an int id, a name, a payType string, an image URL string and a
 * note, each with a plain getter and setter and no validation.
 */
package com.seltarix.app.model;

/**
 * 支付方式Model
 */

public class PayMethodModel {
    /**
     * An int like AddOrderModel.paymethod, whereas payType beside it is free text.
     */
    private int payModelID;
    private String payModelName;
    private String payType;
    private String imgUrl;
    private String note;

    public int getPayModelID() {
        return payModelID;
    }

    public void setPayModelID(int payModelID) {
        this.payModelID = payModelID;
    }

    public String getPayModelName() {
        return payModelName;
    }

    public void setPayModelName(String payModelName) {
        this.payModelName = payModelName;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
