package com.seltarix.app.listener;

import com.seltarix.app.model.Person;

/**
 * The session ended; every holder of the user drops it.
 */
public class BusEventLoginOut {
    private Person user;

    public BusEventLoginOut(Person user) {
        this.user = user;
    }
}
