/*
 * Holds the title, description, icon and link used for sharing. Each is a read-only string that
 * reads null until something outside these methods fills it.
 */
package com.seltarix.app.model;

/**
 * Share content from Share.
 */
public class ShareModel {
    private String title;
    private String description;
    private String icon;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
