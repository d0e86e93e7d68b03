/*
 * Log strategy that writes each line straight to the Android log at the given priority and tag.
 */
package com.belvalin.android.module.utils;

import android.util.Log;

import com.orhanobut.logger.LogStrategy;

/**
 * 把 Logger 排好版的每一行写到 Android 日志
 */

public class LogPrinter implements LogStrategy {

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
