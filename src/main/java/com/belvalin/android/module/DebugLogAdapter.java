/*
 * Logger adapter that decides whether to print from a flag fixed when it is built, ignoring level
 * and tag.
 */
package com.belvalin.android.module;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;

/**
 * 按调试开关决定是否输出日志的适配器
 */

class DebugLogAdapter extends AndroidLogAdapter {
    final BaseModule owner;
    final boolean enableDebug;

    DebugLogAdapter(BaseModule module, FormatStrategy formatStrategy, boolean enableDebug) {
        super(formatStrategy);
        this.owner = module;
        this.enableDebug = enableDebug;
    }

    @Override
    public boolean isLoggable(int level, String tag) {
        // true lets every level through, errors included; false silences every one.
        return enableDebug;
    }
}
