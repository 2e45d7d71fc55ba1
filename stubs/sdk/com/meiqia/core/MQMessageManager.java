// Stand-in for the Meiqia chat SDK (not served by any registry here): no message is ever received,
// so no id is known.
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.bean.MQMessage;

public class MQMessageManager {
    private static MQMessageManager instance;

    public static synchronized MQMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQMessageManager();
        }
        return instance;
    }

    public MQMessage getMQMessage(String msgId) {
        return null;
    }
}
