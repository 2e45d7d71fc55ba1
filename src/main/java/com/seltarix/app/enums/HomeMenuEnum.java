package com.seltarix.app.enums;

/**
 * Entries of the home menu grid: the key identifies the entry, the name is its title.
 */
public enum HomeMenuEnum {
    FUNCTION_SPFL("spfl", "商品分类"),
    FUNCTION_ZZDS("zzds", "组装大师"),
    FUNCTION_XJ("xj", "询价"),
    FUNCTION_ZHC("zhc", "找货车"),
    FUNCTION_SYF("syf", "算运费"),
    FUNCTION_SZZX("szzx", "设置中心"),
    FUNCTION_SYZN("syzn", "使用指南"),
    FUNCTION_KFZX("kfzx", "客服中心");

    private final String key;
    private final String name;

    HomeMenuEnum(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
