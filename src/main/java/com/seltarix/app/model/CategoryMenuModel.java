/*
 * Read-only category entry with an id, a display name and a picture reference; serializable so it
 * can travel as an intent extra.
 */
package com.seltarix.app.model;

import java.io.Serializable;

/**
 * One product category from CateItem/GetCategory.
 */
public class CategoryMenuModel implements Serializable {
    private int productCategoryID;
    private String productCategoryName;
    private String productCategoryPicture;

    public int getProductCategoryID() {
        return productCategoryID;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public String getProductCategoryPicture() {
        return productCategoryPicture;
    }
}
