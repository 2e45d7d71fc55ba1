/*
 * Holds a page of return orders: a page count plus rows. Each row is a read-only summary with the
 * ids, type, state name, one product with its count, and the time it was added. The page carries
 * only totalPage, not a total row count.
 */
package com.seltarix.app.model;

import java.util.List;

/**
 * One page of ROrder/GetROrderList.
 */
public class ROrderListModel {
    private int totalPage;
    private List<ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int rOrderID;
        private String rOrderNo;
        private String orderNo;
        private String orderType;
        private String state; // state name
        private String productName;
        private String productPicture;
        private int number;
        private String addTime;

        /**
         * These getters put a lower-case r right after get (getrOrderID, getrOrderNo), unlike the
         * capital R used in ROrderInfoModel.
         */
        public int getrOrderID() {
            return rOrderID;
        }

        public String getrOrderNo() {
            return rOrderNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getState() {
            return state;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPicture() {
            return productPicture;
        }

        public int getNumber() {
            return number;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
