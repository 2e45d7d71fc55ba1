/*
 * Carries progress reports from whatever thread produces them to the main looper: sendMessage
 * wraps a ProgressModel in a message for mHandler, and handleMessage unpacks it into an onProgress
 * call.
 */
package com.seltarix.app.http.download;

import android.os.Looper;
import android.os.Message;

import com.seltarix.app.model.ProgressModel;

public abstract class DownloadProgressHandler extends ProgressHandler {

    private static final int DOWNLOAD_PROGRESS=1;
    protected ResponseHandler mHandler = new ResponseHandler(this, Looper.getMainLooper());

    @Override
    protected void sendMessage(ProgressModel progressModel) {
        mHandler.obtainMessage(DOWNLOAD_PROGRESS, progressModel).sendToTarget();
    }

    @Override
    protected void handleMessage(Message message) {
        // Messages with any other code are ignored.
        if(message.what==DOWNLOAD_PROGRESS)
        {
            ProgressModel progressModel=(ProgressModel)message.obj;
            onProgress(progressModel.getBytesRead(),progressModel.getContentLength(),progressModel.isDone());
        }
    }
}
