package com.seltarix.app.view.rightsides;

import com.seltarix.app.model.ProductExtendChildModel;
import com.seltarix.app.model.ProductExtendModel;

import java.util.List;

/**
 * One attribute group of the filter drawer: the attribute, its values, whether the group is
 * expanded, and the names of the values picked in it.
 */
public class AttrList {
    private ProductExtendModel model;
    private List<ProductExtendChildModel> childModel;
    private boolean isoPen;
    private List<String> selectVals;

    public ProductExtendModel getModel() {
        return model;
    }

    public void setModel(ProductExtendModel model) {
        this.model = model;
    }

    public List<ProductExtendChildModel> getChildModel() {
        return childModel;
    }

    public void setChildModel(List<ProductExtendChildModel> childModel) {
        this.childModel = childModel;
    }

    public boolean isoPen() {
        return isoPen;
    }

    public void setIsoPen(boolean isoPen) {
        this.isoPen = isoPen;
    }

    public List<String> getSelectVals() {
        return selectVals;
    }

    public void setSelectVals(List<String> selectVals) {
        this.selectVals = selectVals;
    }
}
