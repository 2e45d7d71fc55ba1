/*
 * Bean for one item: a title, a second title titleM, a level string, an rcode flag, a quantity
 * string and a selection flag, each read and written through a plain accessor.
 */
package com.seltarix.app.model;

public class GetItemModel {
    private String title;
    private boolean rcode;
    private String level;
    private String titleM;
    /**
     * The quantity typed when the goods were added; the store doesn't send it.
     */
    private String productNum;
    /**
     * Starts false, the same as the boolean default; isChoosed and setChoosed let a caller mark an
     * item as chosen and test it later.
     */
    private boolean isChoosed=false;

    public String getTitleM() {
        return titleM;
    }

    public void setTitleM(String titleM) {
        this.titleM = titleM;
    }

    /**
     * Returns the string as stored, which is null until setProductNum is called.
     */
    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRcode() {
        return rcode;
    }

    public void setRcode(boolean rcode) {
        this.rcode = rcode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}
