/*
 * Horizontal bar of equally weighted tabs. Each click goes through onTabTap, which toggles the
 * selected state, updates currentPosition and reports either a change or a reselect to the single
 * listener, then onTabClicked in both cases. setCurrentItem reuses that same path by simulating a
 * click.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：按加入顺序排列 tab，位置 0 初始选中
 */
public class BottomBar extends LinearLayout {
    private final List<View> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentPosition = 0;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(BottomTabView tab) {
        tab.setTabPosition(addTab(tab));
    }

    /**
     * 加入一个 tab，返回它的位置
     */
    protected int addTab(View tab) {
        // The position is the list size before adding, so tabs are numbered 0, 1, 2 in insertion
        // order, and the lambda captures this final value.
        final int position = tabs.size();
        tabs.add(tab);
        tab.setOnClickListener(v -> onTabTap(position));
        // Width 0 with weight 1 splits the bar evenly, e.g. three tabs each get a third of the
        // width.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return position;
    }

    private void onTabTap(int position) {
        // With no listener a tap changes nothing, not even the selected flags or currentPosition.
        if (listener == null) {
            return;
        }
        if (position == currentPosition) {
            listener.onTabReselected(position);
        } else {
            int previous = currentPosition;
            // Only the old and new tabs are toggled; position 0 starts as current without
            // setSelected ever being called on it here.
            tabs.get(previous).setSelected(false);
            tabs.get(position).setSelected(true);
            currentPosition = position;
            listener.onTabChanged(position, previous);
        }
        listener.onTabClicked(position);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    /**
     * 像点击一样选中该位置（在当前点击处理完之后执行）
     */
    public void setCurrentItem(final int position) {
        // Posted to the view's message queue, so it runs after the current event finishes; an
        // out-of-range position throws when the runnable runs, not at this call.
        post(() -> tabs.get(position).performClick());
    }

    public interface OnTabSelectedListener {
        /**
         * @param selectedPosition 点击的 tab
         * @param previousPosition 离开的 tab
         */
        void onTabChanged(int selectedPosition, int previousPosition);

        void onTabReselected(int position);

        void onTabClicked(int position);
    }
}
