/*
 * Turns BottomBar tab events into fragment switches inside MainFragment. onTabChanged shows the
 * fragment at the new position and hides the one at the old position, reading the list
 * MainFragment built, so positions must match that list. Reselecting a tab does nothing. Each
 * onTabClicked call is also posted as a TabSelectedEvent.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.main;

import android.widget.Toast;

import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.ui.view.BottomBar;
import com.belvalin.android.module.entity.eventbus.TabSelectedEvent;
import com.belvalin.android.module.utils.Logger;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

class MainTabListener implements BottomBar.OnTabSelectedListener {
    final MainFragment fragment;

    MainTabListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(int position) {
    }

    @Override
    public void onTabChanged(int selectedPosition, int previousPosition) {
        Logger.e("current===", selectedPosition + "," + previousPosition);
        // For this one channel, choosing the second tab never switches fragments. The listener
        // calls setCurrentItem(previousPosition), back to the tab left, and shows a toast instead.
        if ("deqingdoctor".equals(fragment.channel) && selectedPosition == MainFragment.SECOND_TAB) {
            fragment.mBottomBar.setCurrentItem(previousPosition);
            Toast.makeText(AppApplication.getAppContext(), "模块未开放", Toast.LENGTH_SHORT).show();
        } else {
            fragment.showHideFragment(fragment.fragments.get(selectedPosition), fragment.fragments.get(previousPosition));
        }
    }

    @Override
    public void onTabClicked(int position) {
        // Posting on the activity-scoped bus reaches only the subscribers registered for the same
        // activity, such as fragments of this screen.
        EventBusActivityScope.getDefault(fragment._mActivity).post(new TabSelectedEvent(position));
    }
}
