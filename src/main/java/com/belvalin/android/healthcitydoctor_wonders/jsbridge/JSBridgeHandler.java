/*
 * Static hook that empties the application-wide refresh list, relying on AppApplication.onCreate
 * having already set the instance.
 */
package com.belvalin.android.healthcitydoctor_wonders.jsbridge;

import com.belvalin.android.healthcitydoctor_wonders.AppApplication;

/**
 * 桥接调用留下的、跨页面存在的状态
 */
public class JSBridgeHandler {

    /**
     * 主界面销毁时丢弃 refreshPage 登记的待刷新页面
     */
    public static void release() {
        AppApplication.getInstance().getRefreshPages().clear();
    }
}
