package com.seltarix.app.listener;

import com.seltarix.app.model.Person;

/**
 * The user who just logged in.
 */
public class BusEventLogin {
    private Person user;

    public BusEventLogin(Person user) {
        this.user = user;
    }

    public Person getUser() {
        return user;
    }
}
