/*
 * Gives the whole app one shared Otto event bus, created on the first getInstance call.
 */
package com.seltarix.app.listener;

import com.squareup.otto.Bus;

public class AppBus extends  Bus{
    private static AppBus bus;

    public static AppBus getInstance() {
        if (bus == null){
            synchronized (AppBus.class) {
                    bus = new AppBus();
            }
        }

        return bus;
    }
}
