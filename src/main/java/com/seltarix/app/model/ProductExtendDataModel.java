/*
 * Pairs one ProductExtendModel with a list of ProductExtendChildModel values; both start null, and
 * the setter stores the given list reference itself.
 */
package com.seltarix.app.model;

import java.util.List;

/**
 * 产品扩展属性model
 */

public class ProductExtendDataModel {
    private ProductExtendModel model;
    private List<ProductExtendChildModel> childModel;

    public ProductExtendModel getModel() {
        return model;
    }

    public void setModel(ProductExtendModel model) {
        this.model = model;
    }

    /**
     * Returns the stored list, so changes made through it show up in this model.
     */
    public List<ProductExtendChildModel> getChildModel() {
        return childModel;
    }

    public void setChildModel(List<ProductExtendChildModel> childModel) {
        this.childModel = childModel;
    }
}
