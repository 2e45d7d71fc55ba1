/*
 * One page of points records, shaped like the account page but with a pointType on each row.
 */
package com.seltarix.app.model;

import java.util.List;

/**
 * One page of UserInfo/GetUserPointsList.
 */
public class MyIntegralModel {
    private int totalPage;
    private List<IntegralModel> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<IntegralModel> getResult() {
        return result;
    }

    public static class IntegralModel {
        /**
         * pointType comes beside consumerType; each row has both, and nothing here links their
         * values.
         */
        private String pointType;
        private String consumerType; // "Get" for income
        private String note;
        private String addTime;
        /**
         * A double; format it before showing, since 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double amount;

        public String getPointType() {
            return pointType;
        }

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
