// Stand-in for the Meiqia chat SDK (not served by any registry here): the chat screen. No chat
// server is reached; it shows who is asking and the pre-filled message, and says no agent is online.
package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class MQChatActivity extends Activity {
    public static final String ACTION_CHAT = "com.meiqia.meiqiasdk.CHAT";
    public static final String EXTRA_CLIENT_INFO = "mq_client_info";
    public static final String EXTRA_CUSTOMIZED_ID = "mq_customized_id";
    public static final String EXTRA_PRE_SEND_TEXT = "mq_pre_send_text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        Map<?, ?> info = (Map<?, ?>) getIntent().getSerializableExtra(EXTRA_CLIENT_INFO);
        Object name = info == null ? null : info.get("name");
        TextView notice = new TextView(this);
        notice.setText((name == null ? "" : name + "，") + "客服暂时不在线，请稍后再试");
        root.addView(notice);
        EditText message = new EditText(this);
        message.setText(getIntent().getStringExtra(EXTRA_PRE_SEND_TEXT));
        root.addView(message);
        setContentView(root);
    }
}
