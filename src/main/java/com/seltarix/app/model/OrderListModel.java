/*
 * Holds one page of an order list as nested data: the page counters, then each order in result,
 * then each product line in that order's orderItem. Every class here has getters only, and no
 * method assigns a field. Until something outside these methods fills them, numbers read 0 or 0.0
 * and strings and lists read null, so code that loops over result or orderItem has to handle null.
 */
package com.seltarix.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of order/GetOrderList.
 */
public class OrderListModel {
    private int totalNum;
    private int totalPage;
    /**
     * The page class does not implement Serializable while ResultBean and OrderItemBean do, so a
     * single order or item can go through Java serialization but a whole page cannot.
     */
    private List<ResultBean> result;

    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String orderID;
        private String state;
        private String showStateName;
        private String orderTime;
        private String receiver;
        private String payMethod;
        private String logistics;
        /**
         * The five money fields are independent doubles. Nothing in this class derives realPayFee
         * from totalPrice and the two discounts, so each value is read exactly as it was stored.
         */
        private double totalPrice;
        private double amount;
        private double pointDiscountAmount;
        private double userAccountDiscountAmount;
        private double realPayFee;
        private List<OrderItemBean> orderItem;

        public String getOrderID() {
            return orderID;
        }

        public String getState() {
            return state;
        }

        public String getShowStateName() {
            return showStateName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public String getLogistics() {
            return logistics;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public double getAmount() {
            return amount;
        }

        public double getPointDiscountAmount() {
            return pointDiscountAmount;
        }

        public double getUserAccountDiscountAmount() {
            return userAccountDiscountAmount;
        }

        public double getRealPayFee() {
            return realPayFee;
        }

        public List<OrderItemBean> getOrderItem() {
            return orderItem;
        }

        /**
         * The item is a static nested class, so it needs no enclosing order instance. It holds no
         * price of its own, only the product data and an int quantity in productAmount.
         */
        public static class OrderItemBean implements Serializable {
            private int productID;
            private String productName;
            private String productPicture;
            private String serviceName;
            private int productAmount;

            public int getProductID() {
                return productID;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductPicture() {
                return productPicture;
            }

            public String getServiceName() {
                return serviceName;
            }

            public int getProductAmount() {
                return productAmount;
            }
        }
    }
}
