package com.seltarix.app.http;

public class UrlConfig {
    public static final String basePath = "http://m.store.example/";
    public static final String baseUrl = basePath + "api/";

    public static final String baseReviewUrl = basePath + "review/api/";
    public static final String resourceUrl = "http://www.store.example/upload/images/";
    public static final String resourceData = "http://www.store.example/upload/accessory/";
    public static final String resourceWap = "http://www.store.example/";
}
