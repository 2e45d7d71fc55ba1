/*
 * Holds the details of a return order. These are the top-level ids and state text, four nested
 * objects (amount and notes, the returned item, extra delivery and contact data, and an address)
 * and a list of name/value pairs. The outer class and every nested class implement Serializable,
 * so the whole tree can be written as one object, as long as the list held in deList is itself
 * serializable. There are getters only, so references that were never filled read null.
 */
package com.seltarix.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A return order from ROrder/GetROrderInfo.
 */
public class ROrderInfoModel implements Serializable {
    /**
     * The fields start with a lower-case r and the getters with a capital R (getROrderNo), so the
     * name seen through a getter differs from the field name.
     */
    private String rOrderNo;
    private String rOrderState;
    private String rOrderStateName;
    private String rOrderType;
    /**
     * rOrderMarkHTML is held as raw text. This class neither strips nor renders any markup in it.
     */
    private String rOrderMarkHTML;
    private String orderNo;
    private String orderAddressInfo;
    /**
     * Each nested object can be null on its own, so a chained call such as getRModel().getAmount()
     * needs a null check on the middle object first.
     */
    private RModelBean rModel;
    private ROrderItemBean rOrderItem;
    private ROrderExtraBean rOrderExtra;
    private AddressInfoBean addressInfo;
    /**
     * deList holds name/value string pairs with no fixed set of names, kept in whatever order the
     * list was filled.
     */
    private List<DeListBean> deList;

    public String getROrderNo() {
        return rOrderNo;
    }

    public String getROrderState() {
        return rOrderState;
    }

    public String getROrderStateName() {
        return rOrderStateName;
    }

    public String getROrderType() {
        return rOrderType;
    }

    public String getROrderMarkHTML() {
        return rOrderMarkHTML;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderAddressInfo() {
        return orderAddressInfo;
    }

    public RModelBean getRModel() {
        return rModel;
    }

    public ROrderItemBean getROrderItem() {
        return rOrderItem;
    }

    public ROrderExtraBean getROrderExtra() {
        return rOrderExtra;
    }

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public List<DeListBean> getDeList() {
        return deList;
    }

    public static class RModelBean implements Serializable {
        private int rOrderID;
        /**
         * amount is stored as a plain double, and nothing in this class computes it from other
         * fields.
         */
        private double amount;
        private String applyNote;
        /**
         * rorderNote and its getter getRorderNote use a lower-case o, unlike the other R-prefixed
         * members.
         */
        private String rorderNote;
        private String payInfo;

        public int getROrderID() {
            return rOrderID;
        }

        public double getAmount() {
            return amount;
        }

        public String getApplyNote() {
            return applyNote;
        }

        public String getRorderNote() {
            return rorderNote;
        }

        public String getPayInfo() {
            return payInfo;
        }
    }

    /**
     * The returned product is a single object rather than a list, so this model covers one product
     * line, with its quantity in productAmount.
     */
    public static class ROrderItemBean implements Serializable {
        private String productCode;
        private String productName;
        private String productPicture;
        private int productAmount;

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

    /**
     * The name, mobile and address here are separate fields from those in AddressInfoBean, so the
     * two sets can differ; this class does not choose between them.
     */
    public static class ROrderExtraBean implements Serializable {
        private String delivery;
        private String remark1;
        private String remark4;
        private String remark5;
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

        public String getRemark4() {
            return remark4;
        }

        public String getRemark5() {
            return remark5;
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

    public static class AddressInfoBean implements Serializable {
        private String consigneeUserName;
        private String mobile;
        private String address;

        public String getConsigneeUserName() {
            return consigneeUserName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }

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
