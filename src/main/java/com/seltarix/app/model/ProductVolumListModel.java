/*
 * Holds one page of comments: a total count, plus this page's entries. Each entry is a read-only
 * record of the commenter and their level, the product and quantity, a title, the good and weak
 * points, and the time it was added. Fields read 0 or null until something outside these methods
 * fills them.
 */
package com.seltarix.app.model;

import java.util.List;

/**
 * One page of product comments from Product/GetVolumListPageApp.
 */
public class ProductVolumListModel {
    private int totalNum;
    private List<ResultBean> result;

    public int getTotalNum() {
        return totalNum;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String userName;
        private String levelName;
        private String productName;
        private int productAmount;
        private String title;
        private String advantage;
        private String weakPoint;
        /**
         * addTime is kept as raw text, and no parsing happens in this class.
         */
        private String addTime;

        public String getUserName() {
            return userName;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductAmount() {
            return productAmount;
        }

        public String getTitle() {
            return title;
        }

        public String getAdvantage() {
            return advantage;
        }

        public String getWeakPoint() {
            return weakPoint;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
