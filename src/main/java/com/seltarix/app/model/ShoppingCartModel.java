/*
 * Holds one cart line. The product, service and price data are read-only, while count and the
 * checked flag are the only two fields that can be changed on the held object. Prices, counts and
 * kucun are all kept as strings, so any arithmetic needs a numeric parse first.
 */
package com.seltarix.app.model;

import java.io.Serializable;

/**
 * One cart line from shopcar/GetUserShopCar.
 */
public class ShoppingCartModel implements Serializable {
    private String carid;
    private String productid;
    private String productname;
    private String productcategory;
    private String picture;
    private String productprice;
    private String count;
    private String kucun;
    private String serviceid;
    private String servicename;
    private String serviceprice;
    private String addtime;
    /**
     * Starts false for every new object, and only setChoosed changes it.
     */
    private boolean isChoosed = false;

    public String getCarid() {
        return carid;
    }

    public String getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public String getProductcategory() {
        return productcategory;
    }

    public String getPicture() {
        return picture;
    }

    public String getProductprice() {
        return productprice;
    }

    public String getCount() {
        return count;
    }

    /**
     * Stores count as given, with no check that it is numeric and no comparison against kucun.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public String getKucun() {
        return kucun;
    }

    public String getServiceid() {
        return serviceid;
    }

    public String getServicename() {
        return servicename;
    }

    public String getServiceprice() {
        return serviceprice;
    }

    public String getAddtime() {
        return addtime;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}
