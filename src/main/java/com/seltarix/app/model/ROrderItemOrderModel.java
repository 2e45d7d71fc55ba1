/*
 * Holds an order line that can be returned: the order number, the product's code, name and
 * picture, and the quantity. All fields are read-only, and those never filled read null or 0.
 */
package com.seltarix.app.model;

/**
 * An order item that may be returned, from ROrder/GetOrderItem.
 */
public class ROrderItemOrderModel {
    private String orderNo;
    private String productCode;
    private String productName;
    private String productPicture;
    private int productAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPicture() {
        return productPicture;
    }

    public int getProductAmount() {
        return productAmount;
    }
}
