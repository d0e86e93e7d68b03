/*
 * Switches YyFragment's pages when the horizontal tab bar changes: the fragment at the new
 * position is shown and the one at the old position is hidden. Reselecting a tab does nothing.
 * Clicks are posted as TabSelectedEvent on the default EventBus, not on the activity-scoped bus
 * that MainTabListener uses.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.main;

import com.belvalin.android.healthcitydoctor_wonders.ui.view.BottomBarHorizontal;
import com.belvalin.android.module.entity.eventbus.TabSelectedEvent;

import org.greenrobot.eventbus.EventBus;

class YyTabListener implements BottomBarHorizontal.OnTabSelectedListener {
    final YyFragment fragment;

    YyTabListener(YyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(int position) {
    }

    @Override
    public void onTabChanged(int selectedPosition, int previousPosition) {
        fragment.showHideFragment(fragment.fragments[selectedPosition],
                fragment.fragments[previousPosition]);
    }

    @Override
    public void onTabClicked(int position) {
        EventBus.getDefault().post(new TabSelectedEvent(position));
    }
}
