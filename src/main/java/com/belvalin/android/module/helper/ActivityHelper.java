/*
 * After setContentView, marks the activity's first content view to apply system window insets.
 */
package com.belvalin.android.module.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 界面辅助：配合 StatusBarUtil 的半透明状态栏
 */

public class ActivityHelper {

    /**
     * 在 setContentView 之后调用：内容根布局 fitsSystemWindows，让出状态栏的高度，不被状态栏盖住
     */
    public static void attach(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        // Before setContentView there is no child, and the call does nothing.
        if (root != null) {
            root.setFitsSystemWindows(true);
        }
    }
}
