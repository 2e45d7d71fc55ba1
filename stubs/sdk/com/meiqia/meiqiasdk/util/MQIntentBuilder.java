// Stand-in for the Meiqia chat SDK (not served by any registry here): builds the Intent that opens
// the stand-in chat screen, MQChatActivity.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class MQIntentBuilder {
    private final Intent intent;

    public MQIntentBuilder(Context context) {
        intent = new Intent(context, MQChatActivity.class).setAction(MQChatActivity.ACTION_CHAT);
    }

    public MQIntentBuilder setClientInfo(Map<String, String> clientInfo) {
        intent.putExtra(MQChatActivity.EXTRA_CLIENT_INFO, new HashMap<>(clientInfo));
        return this;
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        intent.putExtra(MQChatActivity.EXTRA_CUSTOMIZED_ID, customizedId);
        return this;
    }

    public MQIntentBuilder setPreSendTextMessage(String text) {
        intent.putExtra(MQChatActivity.EXTRA_PRE_SEND_TEXT, text);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
