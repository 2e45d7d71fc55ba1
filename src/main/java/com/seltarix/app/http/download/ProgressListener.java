/*
 * Callback for transfer progress: bytes so far, total bytes, and completion.
 */
package com.seltarix.app.http.download;

public interface ProgressListener {
    public void onProgress(long progress, long total, boolean done);
}
