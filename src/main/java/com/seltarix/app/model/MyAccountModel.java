/*
 * One page of account records: totalPage bounds further requests and result holds this page's
 * rows.
 */
package com.seltarix.app.model;

import java.util.List;

/**
 * One page of UserInfo/GetUserAccountList.
 */
public class MyAccountModel {
    private int totalPage;
    private List<ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String consumerType; // "Get" for income
        private String note;
        private String addTime;
        /**
         * A double, so format it before showing to avoid long binary fractions such as
         * 0.30000000000000004 from 0.1 + 0.2.
         */
        private double amount;

        public String getConsumerType() {
            return consumerType;
        }

        public String getNote() {
            return note;
        }

        public String getAddTime() {
            return addTime;
        }

        public double getAmount() {
            return amount;
        }
    }
}
