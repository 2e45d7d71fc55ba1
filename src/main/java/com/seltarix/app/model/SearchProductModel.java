/*
 * Holds a page of search hints: a page count plus rows that pair a keyword with a product
 * category's id and name. There are getters only, so an id that was never filled reads 0 and text
 * reads null.
 */
package com.seltarix.app.model;

import java.util.List;

/**
 * One page of Product/SearchProductList2.
 */
public class SearchProductModel {
    private int totalPage;
    private List<ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String keyword;
        private int productCategoryID;
        private String productCategoryName;

        public String getKeyword() {
            return keyword;
        }

        public int getProductCategoryID() {
            return productCategoryID;
        }

        public String getProductCategoryName() {
            return productCategoryName;
        }
    }
}
