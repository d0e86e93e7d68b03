package com.belvalin.android.healthcitydoctor_wonders.ui.base;

import com.belvalin.android.module.utils.Logger;

import me.yokeyword.fragmentation.p.c_2;

class SwipeBackListener implements c_2 {
    final BaseWebviewFragment fragment;

    SwipeBackListener(BaseWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(int state) {
        Logger.e("onDragStateChange", "" + state);
    }

    @Override
    public void a(int edgeFlag) {
    }

    @Override
    public void a(float slideOffset) {
        // Past 0.3 the call repeats for every further offset change during the same drag.
        if (slideOffset > 0.3) {
            fragment.popToBackUrl(true);
        }
    }
}
