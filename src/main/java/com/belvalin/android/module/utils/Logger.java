/*
 * Static logging facade: every method goes through print, which forwards to the orhanobut Logger
 * only while the static debug flag is on.
 */
package com.belvalin.android.module.utils;

import android.util.Log;

/**
 * 日志工具：经 BaseModule 配置的 orhanobut Logger 输出，仅在调试开关打开时输出
 */

public class Logger {
    /**
     * false until setDebug runs, so calls made before that print nothing.
     */
    private static boolean debug;

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void log(String msg) {
        print(Log.DEBUG, null, msg);
    }

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    /** 简短提示信息 */
    public static void i(String msg) {
        print(Log.INFO, null, msg);
    }

    /**
     * Passes no throwable, so only the message text is logged.
     */
    private static void print(int priority, String tag, String msg) {
        if (debug) {
            com.orhanobut.logger.Logger.log(priority, tag, msg, null);
        }
    }
}
