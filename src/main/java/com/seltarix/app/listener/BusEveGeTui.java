/*
 * Bus event wrapping a GetuiMsgModel; the field is public, so subscribers can read it directly or
 * through the getter.
 */
package com.seltarix.app.listener;

import com.seltarix.app.model.GetuiMsgModel;

public class BusEveGeTui {
    public BusEveGeTui(GetuiMsgModel msgModel) {
        this.msgModel = msgModel;
    }

    public GetuiMsgModel msgModel;

    public GetuiMsgModel getMsgModel() {
        return msgModel;
    }

    public void setMsgModel(GetuiMsgModel msgModel) {
        this.msgModel = msgModel;
    }
}
