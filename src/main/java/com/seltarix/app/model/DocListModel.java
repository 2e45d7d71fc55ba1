/*
 * Read-only row of a document list; every value, points and document id included, is kept as a
 * string, so callers parse it when they need a number.
 */
package com.seltarix.app.model;

/**
 * One downloaded document from UserInfo/GetUserDownDocList.
 */
public class DocListModel {
    private String title;
    private String addTime;
    private String input1;
    private String input2; // points
    private String input3; // document id

    public String getTitle() {
        return title;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getInput1() {
        return input1;
    }

    public String getInput2() {
        return input2;
    }

    public String getInput3() {
        return input3;
    }
}
