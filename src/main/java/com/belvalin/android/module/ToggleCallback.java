package com.belvalin.android.module;

import c.a.a.g_2;

/**
 * 按调试开关决定是否输出日志的适配器
 */

class ToggleCallback extends c.a.a.a_2 {
    final BaseModule owner;
    final boolean flag;

    ToggleCallback(BaseModule module, g_2 formatStrategy, boolean flag) {
        super(formatStrategy);
        this.owner = module;
        this.flag = flag;
    }

    @Override
    public boolean a(int level, String tag) {
        return flag;
    }
}
