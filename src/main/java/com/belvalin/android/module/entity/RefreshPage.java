package com.belvalin.android.module.entity;

/**
 * 页面 refreshPage 调用的数据：回到 pageUrl 时刷新为 refreshUrl
 */

public class RefreshPage {
    private String pageUrl;
    private String refreshUrl;

    public String getPageUrl() {
        return pageUrl;
    }

    public String getRefreshUrl() {
        return refreshUrl;
    }
}
