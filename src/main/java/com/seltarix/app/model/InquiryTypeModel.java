/*
 * Immutable pair of a type id and its name; the constructor lets entries be built in the app as
 * well as read from the server's list.
 */
package com.seltarix.app.model;

/**
 * One inquiry type from Inquiry/GetSubInquiryTypeList.
 */
public class InquiryTypeModel {
    private int typeID;
    private String typeName;

    public InquiryTypeModel(int typeID, String typeName) {
        this.typeID = typeID;
        this.typeName = typeName;
    }

    public int getTypeID() {
        return typeID;
    }

    public String getTypeName() {
        return typeName;
    }
}
