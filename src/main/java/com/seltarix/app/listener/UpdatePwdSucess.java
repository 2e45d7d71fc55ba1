package com.seltarix.app.listener;

/**
 * The password was changed.
 */
public class UpdatePwdSucess {
    private int state;

    public UpdatePwdSucess(int state) {
        this.state = state;
    }
}
