package com.belvalin.android.module;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;

/**
 * 按调试开关决定是否输出日志的适配器
 */

class ToggleCallback extends AndroidLogAdapter {
    final BaseModule owner;
    final boolean flag;

    ToggleCallback(BaseModule module, FormatStrategy formatStrategy, boolean flag) {
        super(formatStrategy);
        this.owner = module;
        this.flag = flag;
    }

    @Override
    public boolean isLoggable(int level, String tag) {
        return flag;
    }
}
