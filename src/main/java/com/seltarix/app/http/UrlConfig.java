/*
 * Derives every server address once, at class load, from the seltarix.store property if it is set,
 * else from built-in hosts.
 */
package com.seltarix.app.http;

public class UrlConfig {
    /** The store's address on this machine, when the system property seltarix.store names one. */
    private static final String local = System.getProperty("seltarix.store");
    /**
     * The property value is joined with no separator, so it must end in a slash; a value L gives a
     * baseUrl of Lm/api/.
     */
    public static final String basePath = local != null ? local + "m/" : "http://m.store.example/";
    public static final String baseUrl = basePath + "api/";

    public static final String baseReviewUrl = basePath + "review/api/";
    public static final String resourceUrl = (local != null ? local + "www/" : "http://www.store.example/") + "upload/images/";
    public static final String resourceData = (local != null ? local + "www/" : "http://www.store.example/") + "upload/accessory/";
    public static final String resourceWap = local != null ? local + "www/" : "http://www.store.example/";
}
