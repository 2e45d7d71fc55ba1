package com.seltarix.app.utils;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.SortedMap;

/**
 * The nonce, time stamp and signature of a WeChat pay request.
 */
public class WXPayUtils {

    /**
     * The merchant's API key that signs pay requests.
     */
    private static final String API_KEY = "YOUR_WECHAT_API_KEY";

    public static String getRandomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Seconds since the epoch.
     */
    public static long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * MD5 in upper case of "k1=v1&k2=v2&...&key=API_KEY", keys in order, empty values left out.
     */
    public static String genAppSign(SortedMap<Object, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Object, Object> e : params.entrySet()) {
            if (e.getValue() != null && !"".equals(e.getValue()) && !"sign".equals(e.getKey()) && !"key".equals(e.getKey())) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(API_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
