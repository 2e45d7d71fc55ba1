// Stand-in for the Getui push SDK (not served by any registry here): no push server is reached.
// It starts the app's push service, remembers its GTIntentService, keeps a client id per install,
// and sendMessage hands a payload to that GTIntentService as a pushed transparent message.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.Charset;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the app's push service, which the SDK would keep running. */
    public void initialize(Context context, Class<? extends Service> userPushService) {
        try {
            context.startService(new Intent(context, userPushService));
        } catch (IllegalStateException e) {
            // not allowed while the app is in the background; the service is not needed to receive
        }
    }

    /** Remembers the receiver and, as after a registration, posts the client id to it. */
    public void registerPushIntentService(final Context context, Class<? extends GTIntentService> userIntentService) {
        intentService = userIntentService;
        final GTIntentService service = newIntentService(context);
        if (service != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    service.onReceiveClientId(context, getClientid(context));
                }
            });
        }
    }

    public String getClientid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        String clientId = sp.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("client_id", clientId).apply();
        }
        return clientId;
    }

    /**
     * Delivers payload (UTF-8) to a new instance of the registered GTIntentService on the calling
     * thread. False when no service is registered or it can't be made.
     */
    public boolean sendMessage(Context context, String payload) {
        GTIntentService service = newIntentService(context);
        if (service == null) {
            return false;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        service.onReceiveMessageData(context, new GTTransmitMessage(id, id, payload.getBytes(Charset.forName("UTF-8"))));
        return true;
    }

    private GTIntentService newIntentService(Context context) {
        if (intentService == null) {
            return null;
        }
        try {
            GTIntentService service = intentService.getDeclaredConstructor().newInstance();
            service.attach(context.getApplicationContext());
            return service;
        } catch (Exception e) {
            return null;
        }
    }
}
