/*
 * Application subclass that stores itself in a static field during onCreate, creates the WebView
 * cookie sync singleton, and starts the module library with the base address, the debug flag and
 * an id string from resources. It also owns the one list of pages waiting for a refresh, which
 * other classes read and clear through getInstance.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieSyncManager;

import com.belvalin.android.module.BaseModule;
import com.belvalin.android.module.entity.ConfigOption;
import com.belvalin.android.module.entity.RefreshPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：启动模块库，保存全局上下文和待刷新页面列表
 */
public class AppApplication extends Application {
    private static AppApplication instance;
    /**
     * Final and created with the application, so callers always get the same list object and only
     * its contents change.
     */
    private final List<RefreshPage> refreshPages = new ArrayList<>();

    public static Context getAppContext() {
        return instance;
    }

    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * 页面通过 refreshPage 登记、在对应页面可见时刷新的列表
     */
    public List<RefreshPage> getRefreshPages() {
        return refreshPages;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getAppContext and getInstance return non-null from here on; any call before
        // onCreate gets null.
        instance = this;
        // CookieSyncManager.getInstance() 之前必须先创建
        CookieSyncManager.createInstance(this);
        // Passes the value UrlConfig.baseUrl holds at this moment, so the default address is what
        // the module receives at startup.
        BaseModule.getInstance().initializeWithOption(this, new ConfigOption(UrlConfig.baseUrl,
                getResources().getBoolean(R.bool.debug), getString(R.string.bugly_app_id)));
    }
}
