/*
 * One page of a paged list: totalPage tells how many pages exist, so requests can stop once it is
 * reached, and result holds this page's rows.
 */
package com.seltarix.app.model;

import java.util.List;

/**
 * One page of UserInfo/Expenses.
 */
public class ExpensesModel {
    private int totalPage;
    private List<ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        private String note;
        private String orderNo;
        private String addTime;
        /**
         * A double, so sums of several rows can pick up binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004; format before showing.
         */
        private double amount;

        public String getTitle() {
            return title;
        }

        public String getNote() {
            return note;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getAddTime() {
            return addTime;
        }

        public double getAmount() {
            return amount;
        }
    }
}
