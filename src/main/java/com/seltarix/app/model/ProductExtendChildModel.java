/*
 * Bean for one value of a product extension, sharing extendID with ProductExtendModel; equals
 * treats two instances as the same when their dictionaryID and extendID match, ignoring every
 * other field.
 */
package com.seltarix.app.model;

public class ProductExtendChildModel {
    private String dictionaryName;
    /**
     * taxis is an Object here but an int in ProductExtendModel and ProductGuiGe, so whatever value
     * type is set is kept as is.
     */
    private Object taxis;
    private int extendID;
    private int dictionaryID;
    /**
     * isChick is left out of equals, so toggling it does not change whether two instances match.
     */
    private boolean isChick;
    public int getDictionaryID() {
        return dictionaryID;
    }

    public void setDictionaryID(int dictionaryID) {
        this.dictionaryID = dictionaryID;
    }

    public String getDictionaryName() {
        return dictionaryName;
    }

    public void setDictionaryName(String dictionaryName) {
        this.dictionaryName = dictionaryName;
    }

    public Object getTaxis() {
        return taxis;
    }

    public void setTaxis(Object taxis) {
        this.taxis = taxis;
    }

    public int getExtendID() {
        return extendID;
    }

    public void setExtendID(int extendID) {
        this.extendID = extendID;
    }

    public boolean isChick() {
        return isChick;
    }

    public void setChick(boolean chick) {
        isChick = chick;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain one
        // even with the same ids.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ProductExtendChildModel o = (ProductExtendChildModel) obj;
        // Example: dictionaryID 5 and extendID 2 on both sides give true even if the names or
        // isChick differ.
        return this.getDictionaryID() == o.getDictionaryID() && this.getExtendID() == o.getExtendID();

    }
}
