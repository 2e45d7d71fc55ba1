package com.seltarix.app.listener;

/**
 * The pay password entered for balance payment; null when none was set.
 */
public class BusEventBalance {
    private String balance;

    public BusEventBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }
}
