/*
 * One page of the user's comments: totalPage and this page's rows. Each row ties a comment to its
 * order and product and keeps the star values as strings.
 */
package com.seltarix.app.model;

import java.util.List;

/**
 * One page of Comment/GetCommentList.
 */
public class MyCommentModel {
    private int totalPage;
    private List<ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * A string, while orderID and productID are ints, so compare it with equals, not ==.
         */
        private String commentID;
        private int orderID;
        private int productID;
        private String productName;
        private String productPicture;
        private String title;
        /**
         * Parsing "4" gives 4, while an empty value makes Integer.parseInt throw, so callers must
         * handle that case.
         */
        private String advantage; // goods stars
        private String weakPoint; // service stars
        private String addTime;

        public String getCommentID() {
            return commentID;
        }

        public int getOrderID() {
            return orderID;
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
