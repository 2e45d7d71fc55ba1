/*
 * Read-only entry with an id, a name and select1; the class has no setters, so its values come
 * only from whatever builds it.
 */
package com.seltarix.app.model;

/**
 * One part type from BigLogistics/GetChildType.
 */
public class ChildTypeModel {
    private int categoryID;
    private String categoryName;
    private String select1;

    public int getCategoryID() {
        return categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSelect1() {
        return select1;
    }
}
