package com.seltarix.app.enums;

/**
 * Pages of text kept on the server as nodes: the key is passed to NodeInfoActivity as "web_key",
 * the name is the node's index name that the page is fetched by.
 */
public enum WebFunctionEnum {
    member("member", "会员注册协议"),
    underline("underline", "线下支付说明"),
    unionpay("unionpay", "银联支付说明"),
    alipay("alipay", "支付宝支付说明"),
    wechat("wechat", "微信支付说明"),
    balance("balance", "余额支付说明"),
    service("service", "售后服务说明"),
    integral("integral", "积分规则"),
    serviceTel("serviceTel", "客服电话");

    private final String key;
    private final String name;

    WebFunctionEnum(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * The node name for a key, or null for an unknown or null key.
     */
    public static String getName(String key) {
        for (WebFunctionEnum e : values()) {
            if (e.key.equals(key)) {
                return e.name;
            }
        }
        return null;
    }
}
