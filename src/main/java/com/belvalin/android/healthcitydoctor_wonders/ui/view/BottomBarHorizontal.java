/*
 * BottomBar variant that takes AppointmentTabView tabs and returns itself from addItem so calls
 * can be chained; click routing and the listener contract are inherited unchanged.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 预约页的横向 tab 栏，逻辑同 BottomBar
 */
public class BottomBarHorizontal extends BottomBar {

    public BottomBarHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBarHorizontal addItem(AppointmentTabView tab) {
        tab.setTabPosition(addTab(tab));
        return this;
    }

    public interface OnTabSelectedListener extends BottomBar.OnTabSelectedListener {
    }
}
