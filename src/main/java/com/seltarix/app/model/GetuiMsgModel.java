package com.seltarix.app.model;

/**
 * Push payload, parsed from the push message text.
 */
public class GetuiMsgModel {
    private String target;
    private DataBean data;

    public String getTarget() {
        return target;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
