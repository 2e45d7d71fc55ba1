package com.seltarix.app.http.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers the messages posted by a ProgressHandler back to it on the given looper.
 */
public class ResponseHandler extends Handler {

    private ProgressHandler mProgressHandler;

    public ResponseHandler(ProgressHandler mProgressHandler, Looper looper) {
        super(looper);
        this.mProgressHandler = mProgressHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        mProgressHandler.handleMessage(msg);
    }
}
