/*
 * Read-only assembly model whose parts are listed as AccessoriesBean entries that carry only an
 * id.
 */
package com.seltarix.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * One assembly model from diy/GetDiyType.
 */
public class DiyTypeModel implements Serializable {
    private String nodeid;
    private String nodename;
    private String picture;
    private String price;
    private String delivery; // days
    /**
     * Null until assigned, so callers check it before iterating.
     */
    private List<AccessoriesBean> accessories;

    public String getNodeid() {
        return nodeid;
    }

    public String getNodename() {
        return nodename;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public String getDelivery() {
        return delivery;
    }

    public List<AccessoriesBean> getAccessories() {
        return accessories;
    }

    /**
     * Serializable too, since writing the outer object also writes each element of accessories;
     * static so it can be built without an outer instance.
     */
    public static class AccessoriesBean implements Serializable {
        private int id;

        public int getId() {
            return id;
        }
    }
}
