package com.seltarix.app.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.seltarix.app.MyApplication;

import java.nio.charset.Charset;

/**
 * Receives the push events. A transparent message's payload is UTF-8 JSON; it is handed to
 * MyApplication.setMessage on the main thread, which opens the screen it names.
 */
public class GetuiIntentService extends GTIntentService {

    private static final String TAG = "GetuiIntentService";

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        if (payload == null) {
            return;
        }
        final String data = new String(payload, Charset.forName("UTF-8"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (MyApplication.instances != null) {
                    MyApplication.instances.setMessage(data);
                }
            }
        });
    }
}
