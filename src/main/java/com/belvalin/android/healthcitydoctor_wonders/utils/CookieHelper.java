/*
 * Splits a cookie header string on semicolons, stores each non-empty pair in the WebView
 * CookieManager under the current baseUrl, then triggers a sync.
 */
package com.belvalin.android.healthcitydoctor_wonders.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.belvalin.android.healthcitydoctor_wonders.UrlConfig;

/**
 * 把登录时保存的 cookie 写回 WebView
 */
public class CookieHelper {

    /**
     * @param cookie "name=value; name2=value2" 形式
     */
    public static void syncCookie(Context context, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // "a=1; ; b=2" stores a=1 and b=2 and skips the blank middle piece; a null cookie throws
        // here.
        for (String pair : cookie.split(";")) {
            if (!TextUtils.isEmpty(pair.trim())) {
                cookieManager.setCookie(UrlConfig.baseUrl, pair.trim());
            }
        }
        // createInstance returns the singleton that already exists, here the one
        // AppApplication.onCreate created, and sync is called on it.
        CookieSyncManager.createInstance(context).sync();
    }
}
