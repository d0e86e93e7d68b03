/*
 * Swipe listener for a BaseWebviewFragment that logs drag state changes and asks the fragment to
 * go back through popToBackUrl(true) once the drag offset passes 0.3.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.base;

import com.belvalin.android.module.utils.Logger;

import me.yokeyword.fragmentation.SwipeBackLayout;

class SwipeBackListener implements SwipeBackLayout.OnSwipeListener {
    final BaseWebviewFragment fragment;

    SwipeBackListener(BaseWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDragStateChange(int state) {
        Logger.e("onDragStateChange", "" + state);
    }

    @Override
    public void onEdgeTouch(int edgeFlag) {
    }

    @Override
    public void onDragScrolled(float slideOffset) {
        // Every scroll event above 0.3 triggers the call again, so a single drag reporting 0.31,
        // 0.5 and 0.9 makes three calls.
        if (slideOffset > 0.3) {
            fragment.popToBackUrl(true);
        }
    }
}
