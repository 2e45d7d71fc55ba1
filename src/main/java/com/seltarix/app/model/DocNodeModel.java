/*
 * Generic read-only content item whose fields serve several kinds of content, so which of them are
 * filled depends on the item.
 */
package com.seltarix.app.model;

/**
 * One content item of a node (banners, documents, news, app version).
 */
public class DocNodeModel {
    private int itemID;
    private String title;
    private String addTime;
    private String content;
    private String picture2;
    private String textarea1;
    private String input1;
    private String input3;
    /**
     * Only itemID, hitNum and accessorySize are numbers; the other fields are strings.
     */
    private int hitNum;
    /**
     * Showing it in another unit needs conversion; for example 2.5 MB is 2560 KB.
     */
    private double accessorySize; // MB

    public int getItemID() {
        return itemID;
    }

    public String getTitle() {
        return title;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public String getPicture2() {
        return picture2;
    }

    public String getTextarea1() {
        return textarea1;
    }

    public String getInput1() {
        return input1;
    }

    public String getInput3() {
        return input3;
    }

    public int getHitNum() {
        return hitNum;
    }

    public double getAccessorySize() {
        return accessorySize;
    }
}
