package com.seltarix.app.model;

/**
 * Progress of a download: bytes read so far, the total length (-1 when unknown) and whether it
 * has finished.
 */
public class ProgressModel {
    private long bytesRead;
    private long contentLength;
    private boolean done;

    public ProgressModel(long bytesRead, long contentLength, boolean done) {
        this.bytesRead = bytesRead;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}
