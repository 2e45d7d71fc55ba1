// Part of the store server's stand-in (see StoreServer): the calls of one group of the app's jobs.
package com.seltarix.store;

class CatalogueCalls {
    static void register(StoreServer s) {
    }
}
