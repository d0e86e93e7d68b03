/*
 * Adds the translucent status bar window flag on API 19 and later and changes nothing on older
 * versions.
 */
package com.belvalin.android.module.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏设置（在 setContentView 之前调用）
 */

public class StatusBarUtil {

    /**
     * 半透明状态栏：内容延伸到状态栏下面（4.4 起）
     */
    public static void setup(Activity activity) {
        // KITKAT is API 19, the first level that has this flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
