/*
 * Bean of eight private fields, each behind a getter and setter that store the value as given,
 * with no range or null checks. A category id, name and level sit beside a parameter name, three
 * starting values and a string select3.
 */
package com.seltarix.app.model;

public class DiyTypeParameterModel {
    private int categoryID;
    private String categoryName;
    private String parameterName;
    private int cateLevel;
    /**
     * initPoint and initPrice are doubles, so they default to 0.0 and carry binary floating-point
     * rounding when summed.
     */
    private double initPoint;
    private double initPrice;
    /**
     * initDate is a plain int, not a date type, so any conversion to a date is left to callers.
     */
    private int initDate;
    private String select3;


    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public int getCateLevel() {
        return cateLevel;
    }

    public void setCateLevel(int cateLevel) {
        this.cateLevel = cateLevel;
    }

    public double getInitPoint() {
        return initPoint;
    }

    public void setInitPoint(double initPoint) {
        this.initPoint = initPoint;
    }

    public double getInitPrice() {
        return initPrice;
    }

    public void setInitPrice(double initPrice) {
        this.initPrice = initPrice;
    }

    public int getInitDate() {
        return initDate;
    }

    public void setInitDate(int initDate) {
        this.initDate = initDate;
    }

    public String getSelect3() {
        return select3;
    }

    public void setSelect3(String select3) {
        this.select3 = select3;
    }
}
