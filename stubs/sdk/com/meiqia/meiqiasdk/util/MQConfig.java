// Stand-in for the Meiqia chat SDK (not served by any registry here): init succeeds at once with a
// client id kept per install.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meiqia.core.callback.OnInitCallback;

import java.util.UUID;

public class MQConfig {
    public static boolean isShowClientAvatar;

    public static void init(Context context, String appKey, OnInitCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("meiqia_stand_in", Context.MODE_PRIVATE);
        String clientId = sp.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("client_id", clientId).apply();
        }
        if (callback != null) {
            callback.onSuccess(clientId);
        }
    }
}
