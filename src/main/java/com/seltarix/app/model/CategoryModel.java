/*
 * Groups a title with its categories; the constructor keeps the given list itself, so later
 * changes to that list show through getChildren.
 */
package com.seltarix.app.model;

import java.util.List;

/**
 * A titled group of categories shown by CategoryDataAdapter.
 */
public class CategoryModel {
    private String title;
    private List<CategoryMenuModel> children;

    public CategoryModel(String title, List<CategoryMenuModel> children) {
        this.title = title;
        this.children = children;
    }

    public String getTitle() {
        return title;
    }

    public List<CategoryMenuModel> getChildren() {
        return children;
    }
}
