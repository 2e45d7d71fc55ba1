/*
 * Read-only node entry with an id, a name, an index name and a picture reference; serializable so
 * it can travel as an intent extra.
 */
package com.seltarix.app.model;

import java.io.Serializable;

/**
 * One node of a document category.
 */
public class DocCategoryModel implements Serializable {
    private int nodeID;
    private String nodeName;
    private String nodeIndexName;
    private String nodePicture;

    public int getNodeID() {
        return nodeID;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeIndexName() {
        return nodeIndexName;
    }

    public String getNodePicture() {
        return nodePicture;
    }
}
