package com.seltarix.app.http.download;

import android.os.Message;

import com.seltarix.app.model.ProgressModel;

/**
 * Receives download progress from the network thread (sendMessage) and hands it, on the thread of
 * its ResponseHandler, to handleMessage and then onProgress.
 */
public abstract class ProgressHandler {

    protected abstract void sendMessage(ProgressModel progressModel);

    protected abstract void handleMessage(Message message);

    protected abstract void onProgress(long progress, long total, boolean done);
}
