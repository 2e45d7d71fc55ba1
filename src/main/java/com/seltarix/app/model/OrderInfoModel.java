/*
 * Holds one order as the server returns it, serializable together with its nested beans so the
 * whole order can be passed to another screen as an extra. The top level carries ids, state, time,
 * region names and the money amounts. AddressInfoBean, OrderExtraBean and InvoiceInfoBean carry
 * the shipping, extra delivery and invoice parts, OrderItemsBean one line per product, and
 * DeListBean name and value pairs. Only orderPayPrice has a setter, so it is the one value a
 * screen can change here; everything else is read-only.
 */
package com.seltarix.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * An order from Order/GetOrderInfo.
 */
public class OrderInfoModel implements Serializable {
    private int orderID;
    private String orderNo;
    /**
     * Kept apart from orderStateName; nothing in this class keeps the two consistent.
     */
    private String orderState;
    private String orderStateName;
    /**
     * Pass it to new java.util.Date(orderTime) to show it; for example 86400000 is one day after
     * the start of 1970, UTC.
     */
    private long orderTime; // milliseconds since 1970
    private String orderNote;
    private String orderPayMethodName;
    private String markHTML;
    /**
     * An int id, while the region names below are strings; nothing here relates the two.
     */
    private int areaID;
    private String cityName;
    private String addressProName;
    private String addressCityName;
    private String addressAreaName;
    private String busShowName;
    private String expressShowName;
    /**
     * Each amount is stored as given, and none is derived from the others here. Comparing sums of
     * them, such as 100 + 6 - 10 - 20 against 76, needs a small tolerance, since doubles round in
     * binary.
     */
    private double orderProductPrice;
    private double orderShuiJin;
    private double pointDiscountAmount;
    private double userAccountDiscountAmount;
    /**
     * The only amount with a setter; changing it leaves every other amount as it was.
     */
    private double orderPayPrice;
    /**
     * Separate from orderPayPrice; the two may differ, and nothing here reconciles them.
     */
    private double realPayFee;
    private String realPayNote;
    /**
     * Nested parts stay null until assigned, so callers check them before reading their fields.
     */
    private AddressInfoBean addressInfo;
    private OrderExtraBean orderExtra;
    private InvoiceInfoBean invoiceInfo;
    private List<OrderItemsBean> orderItems;
    private List<DeListBean> deList;

    public int getOrderID() {
        return orderID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getOrderStateName() {
        return orderStateName;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public String getOrderPayMethodName() {
        return orderPayMethodName;
    }

    public String getMarkHTML() {
        return markHTML;
    }

    public int getAreaID() {
        return areaID;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAddressProName() {
        return addressProName;
    }

    public String getAddressCityName() {
        return addressCityName;
    }

    public String getAddressAreaName() {
        return addressAreaName;
    }

    public String getBusShowName() {
        return busShowName;
    }

    public String getExpressShowName() {
        return expressShowName;
    }

    public double getOrderProductPrice() {
        return orderProductPrice;
    }

    public double getOrderShuiJin() {
        return orderShuiJin;
    }

    public double getPointDiscountAmount() {
        return pointDiscountAmount;
    }

    public double getUserAccountDiscountAmount() {
        return userAccountDiscountAmount;
    }

    public double getOrderPayPrice() {
        return orderPayPrice;
    }

    public void setOrderPayPrice(double orderPayPrice) {
        this.orderPayPrice = orderPayPrice;
    }

    public double getRealPayFee() {
        return realPayFee;
    }

    public String getRealPayNote() {
        return realPayNote;
    }

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public OrderExtraBean getOrderExtra() {
        return orderExtra;
    }

    public InvoiceInfoBean getInvoiceInfo() {
        return invoiceInfo;
    }

    public List<OrderItemsBean> getOrderItems() {
        return orderItems;
    }

    public List<DeListBean> getDeList() {
        return deList;
    }

    /**
     * Shipping contact and address as flat strings; sendDate is text, not a parsed date.
     */
    public static class AddressInfoBean implements Serializable {
        private String consigneeUserName;
        private String mobile;
        private String address;
        private String sendDate;

        public String getConsigneeUserName() {
            return consigneeUserName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getSendDate() {
            return sendDate;
        }
    }

    /**
     * Carries its own name, mobile and address, separate from AddressInfoBean, so the two can hold
     * different contacts.
     */
    public static class OrderExtraBean implements Serializable {
        private String delivery;
        private String remark1;
        private String serviceType;
        private String name;
        private String mobile;
        private String address;

        public String getDelivery() {
            return delivery;
        }

        public String getRemark1() {
            return remark1;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * invoicePrice is a double, while the code, phone and bank account are strings, so leading
     * zeros in them are kept.
     */
    public static class InvoiceInfoBean implements Serializable {
        private String invoiceType;
        private String invoiceTitle;
        private double invoicePrice;
        private String invoiceContent;
        private String invoiceCode;
        private String invoiceAddress;
        private String invoiceTel;
        private String invoiceBank;
        private String invoiceBankAccount;

        public String getInvoiceType() {
            return invoiceType;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public double getInvoicePrice() {
            return invoicePrice;
        }

        public String getInvoiceContent() {
            return invoiceContent;
        }

        public String getInvoiceCode() {
            return invoiceCode;
        }

        public String getInvoiceAddress() {
            return invoiceAddress;
        }

        public String getInvoiceTel() {
            return invoiceTel;
        }

        public String getInvoiceBank() {
            return invoiceBank;
        }

        public String getInvoiceBankAccount() {
            return invoiceBankAccount;
        }
    }

    /**
     * One product line; productCode is a string and productID an int, and this class does not link
     * the two.
     */
    public static class OrderItemsBean implements Serializable {
        private String productCode;
        private int orderItemID;
        private int productID;
        private String productName;
        private String productPicture;
        private String productCategory;
        private String format;
        private int productAmount;
        private double marketPrice;
        /**
         * To test for no service, check null, empty and "0" together, for example
         * TextUtils.isEmpty(service) || "0".equals(service).
         */
        private String service; // service id, "0" or empty when none
        private String serviceName;

        public String getProductCode() {
            return productCode;
        }

        public int getOrderItemID() {
            return orderItemID;
        }

        public int getProductID() {
            return productID;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPicture() {
            return productPicture;
        }

        public String getProductCategory() {
            return productCategory;
        }

        public String getFormat() {
            return format;
        }

        public int getProductAmount() {
            return productAmount;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public String getService() {
            return service;
        }

        public String getServiceName() {
            return serviceName;
        }
    }

    /**
     * A name and value pair, both strings; the class gives neither a fixed meaning, so the order
     * of deList is its only structure.
     */
    public static class DeListBean implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
