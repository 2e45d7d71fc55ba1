package com.seltarix.app.model;

import java.io.Serializable;

/**
 * A recorded voice clip of an inquiry: a local file path or an uploaded "http" address, and its
 * length in seconds (0 when unknown).
 */
public class VoiceItemModel implements Serializable {
    private float length;
    private String path;

    public VoiceItemModel(float length, String path) {
        this.length = length;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
