/*
 * A TextView that counts down seconds before re-enabling itself, such as a button for requesting a
 * verification code. startTimer shows the count, disables the view and queues a message one second
 * ahead on its Handler. Each message repaints and decrements the count until it passes zero. At
 * that point the view shows afterText and is enabled again. stopTimer removes pending messages and
 * restores afterText at once.
 */
package com.seltarix.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimerTextView extends TextView {

    /**
     * The value recLen is reset to after a countdown finishes; setRecLen does not change it.
     */
    private int len = 120;
    /**
     * Seconds still to display, decremented after each display.
     */
    private int recLen = 120;
    public String preText = "";
    public String afterText = "获取验证码";

    private mHandler myHandler;
    private OnStopListener onStopListener;

    @SuppressLint("HandlerLeak")
    private class mHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    TimerTextView.this.setText(preText + recLen + "秒");
                    recLen--;
                    // Example starting at recLen 3: startTimer shows 3, and the messages at one
                    // and two seconds show 2 and 1. The message at three seconds sets 0, drops
                    // recLen to -1 and replaces the text with afterText straight away.
                    if (recLen >= 0) {
                        Message message = obtainMessage(1);
                        sendMessageDelayed(message, 1000);
                    } else {
                        if (onStopListener != null) {
                            onStopListener.onStop();
                        }
                        // Resets to len (120), not to a value given to setRecLen, so the next
                        // countdown starts from 120.
                        recLen = len;
                        setText(afterText);
                        setEnabled(true);
                    }
                    break;
            }
        }
    }

    public interface OnStopListener {
        void onStop();
    }

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecLen(int recLen) {
        this.recLen = recLen;
    }

    public int getRecLen() {
        return recLen;
    }

    public void setPreText(String preText) {
        this.preText = preText != null ? preText : "";
    }

    public void setAfterText(String afterText) {
        this.afterText = afterText != null ? afterText : "";
    }

    public void setOnStopListener(OnStopListener onStopListener) {
        this.onStopListener = onStopListener;
    }

    public void startTimer() {
        myHandler = new mHandler();
        // Shows the current count and then decrements it, so the first message shows one less.
        setText(preText + recLen-- + "秒");
        Message message = myHandler.obtainMessage(1);
        myHandler.sendMessageDelayed(message, 1000);
        setEnabled(false);
    }

    public void stopTimer() {
        if (myHandler != null) {
            myHandler.removeMessages(1);
        }
        // recLen is not reset and onStopListener is not called, so a later startTimer resumes from
        // the remaining count.
        setText(afterText);
        setEnabled(true);
    }

}
