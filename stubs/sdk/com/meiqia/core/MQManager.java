// Stand-in for the Meiqia chat SDK (not served by any registry here): no chat server is reached,
// so there are never unread messages.
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;

import java.util.ArrayList;

public class MQManager {
    private static MQManager instance;

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public void getUnreadMessages(String customizedId, OnGetMessageListCallback callback) {
        callback.onSuccess(new ArrayList<MQMessage>());
    }

    public void setClientOffline() {
        // No connection is held, so there is nothing to close.
    }
}
