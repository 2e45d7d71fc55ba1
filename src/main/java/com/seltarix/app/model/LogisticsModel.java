/*
 * Bean holding five boolean flags and a code string, plus two lists of id-and-title entries that
 * share the nested KdcontentBean type. The flag suffixes kd, kc, znsn and bwps match the order1
 * field groups in AddOrderModel. All state is set through plain setters with no checks.
 */
package com.seltarix.app.model;

import java.util.List;

public class LogisticsModel {
    /**
     * The boolean flags default to false; their accessors keep the whole field name after the
     * prefix, giving isIskc, isIsznsn, isIskd and so on.
     */
    private boolean iskc;
    private boolean isznsn;
    private String code;
    private boolean iskd;
    private boolean isbwps;
    private boolean issmzt;
    /**
     * kdcontent and kccontent both hold KdcontentBean entries; each list is null until its setter
     * runs, so callers must check before iterating.
     */
    private List<KdcontentBean> kdcontent;
    private List<KdcontentBean> kccontent;

    public boolean isIssmzt() {
        return issmzt;
    }

    public void setIssmzt(boolean issmzt) {
        this.issmzt = issmzt;
    }

    public boolean isIskd() {
        return iskd;
    }

    public void setIskd(boolean iskd) {
        this.iskd = iskd;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isIskc() {
        return iskc;
    }

    public void setIskc(boolean iskc) {
        this.iskc = iskc;
    }

    public boolean isIsbwps() {
        return isbwps;
    }

    public void setIsbwps(boolean isbwps) {
        this.isbwps = isbwps;
    }

    public boolean isIsznsn() {
        return isznsn;
    }

    public void setIsznsn(boolean isznsn) {
        this.isznsn = isznsn;
    }

    public List<KdcontentBean> getKdcontent() {
        return kdcontent;
    }

    public void setKdcontent(List<KdcontentBean> kdcontent) {
        this.kdcontent = kdcontent;
    }

    public List<KdcontentBean> getKccontent() {
        return kccontent;
    }

    public void setKccontent(List<KdcontentBean> kccontent) {
        this.kccontent = kccontent;
    }

    /**
     * Static nested class, so entries can be built without a LogisticsModel; each holds an int
     * itemid and a title string.
     */
    public static class KdcontentBean {
        /**
         * itemid : 1
         * title : 韵达快递
         */

        private int itemid;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getItemid() {
            return itemid;
        }

        public void setItemid(int itemid) {
            this.itemid = itemid;
        }
    }
}
