/*
 * Immutable event carrying a single tab position.
 */
package com.belvalin.android.module.entity.eventbus;

/**
 * 底部标签被点击
 */

public class TabSelectedEvent {
    public final int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }
}
