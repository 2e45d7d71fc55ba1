/*
 * Read-only node with a name, an index name, a summary and a time, all strings; addTime stays
 * text, so sorting or date math must parse it first.
 */
package com.seltarix.app.model;

/**
 * A node from CateItem/GetNodeInfoByIndexName.
 */
public class NodeInfoModel {
    private String nodeName;
    private String nodeIndexName;
    private String summary;
    private String addTime;

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeIndexName() {
        return nodeIndexName;
    }

    public String getSummary() {
        return summary;
    }

    public String getAddTime() {
        return addTime;
    }
}
