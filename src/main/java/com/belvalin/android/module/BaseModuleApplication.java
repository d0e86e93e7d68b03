/*
 * Static holder for the module's context, server address and debug flag, plus a null check that
 * throws with a message from the caller.
 */
package com.belvalin.android.module;

import android.content.Context;

/**
 * 模块的全局状态：上下文、服务器地址、调试开关（由 BaseModule 初始化时写入）
 */

public class BaseModuleApplication {
    /**
     * Public and unset until written, so reads before initialization see null or false.
     */
    public static Context appContext;
    public static String baseUrl;
    public static boolean debug;

    public static Context getContext() {
        return appContext;
    }

    /**
     * 为 null 时抛出带 message 的 NullPointerException
     */
    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}
