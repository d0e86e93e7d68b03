/*
 * Bundle of server address, debug flag and app id string handed to module initialization; it has
 * no setters, so values are fixed at construction.
 */
package com.belvalin.android.module.entity;

/**
 * 模块初始化参数
 */

public class ConfigOption {
    private String baseUrl;
    private boolean debug;
    private String buglyAppId;

    public ConfigOption(String baseUrl, boolean debug, String buglyAppId) {
        this.baseUrl = baseUrl;
        this.debug = debug;
        this.buglyAppId = buglyAppId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getBuglyAppId() {
        return buglyAppId;
    }
}
