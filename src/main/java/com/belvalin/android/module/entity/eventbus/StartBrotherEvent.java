/*
 * Event that carries one fragment to be started; the field is final, so each event names its
 * target only once.
 */
package com.belvalin.android.module.entity.eventbus;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 请求由主 Fragment 启动一个同级 Fragment
 */

public class StartBrotherEvent {
    public final SupportFragment targetFragment;

    public StartBrotherEvent(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
