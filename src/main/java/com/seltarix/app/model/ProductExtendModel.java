/*
 * Bean describing one product extension: an id, name, display type string, int taxis, two string
 * flags isShow and isSearch, a product type id and an option value string. Each accessor just
 * reads or writes its field.
 */
package com.seltarix.app.model;

public class ProductExtendModel {
    /**
     * extendID is the value ProductExtendChildModel.equals compares, together with dictionaryID,
     * on the child side.
     */
    private int extendID;
    private String extendName;
    /**
     * showType, isShow and isSearch are strings rather than booleans, so any text is accepted and
     * callers must compare by content.
     */
    private String showType;
    /**
     * An int here, though ProductExtendChildModel keeps a field of the same name typed Object.
     */
    private int taxis;
    private String isShow;
    private String isSearch;
    private int productTypeID;
    private String optionValue;

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    public int getExtendID() {
        return extendID;
    }

    public void setExtendID(int extendID) {
        this.extendID = extendID;
    }

    public String getExtendName() {
        return extendName;
    }

    public void setExtendName(String extendName) {
        this.extendName = extendName;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public int getTaxis() {
        return taxis;
    }

    public void setTaxis(int taxis) {
        this.taxis = taxis;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getIsSearch() {
        return isSearch;
    }

    public void setIsSearch(String isSearch) {
        this.isSearch = isSearch;
    }

    public int getProductTypeID() {
        return productTypeID;
    }

    public void setProductTypeID(int productTypeID) {
        this.productTypeID = productTypeID;
    }
}
