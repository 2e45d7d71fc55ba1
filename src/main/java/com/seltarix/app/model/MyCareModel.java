/*
 * One page of favorites; unlike the other page models it has no totalPage. Each row carries a
 * local selection flag that starts false and changes only through setChoosed.
 */
package com.seltarix.app.model;

import java.util.List;

/**
 * One page of UserInfo/GetUserFavorites.
 */
public class MyCareModel {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * favoritesID identifies the favorite entry itself, apart from productID of the product it
         * points to.
         */
        private int favoritesID;
        private int productID;
        private String productName;
        private String picture;
        private double marketPrice;
        /**
         * The flag is set only inside the app; it does not come from the server.
         */
        private boolean isChoosed = false;

        public int getFavoritesID() {
            return favoritesID;
        }

        public int getProductID() {
            return productID;
        }

        public String getProductName() {
            return productName;
        }

        public String getPicture() {
            return picture;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public boolean isChoosed() {
            return isChoosed;
        }

        public void setChoosed(boolean choosed) {
            isChoosed = choosed;
        }
    }
}
