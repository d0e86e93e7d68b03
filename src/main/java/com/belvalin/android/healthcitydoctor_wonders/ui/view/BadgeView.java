/*
 * Small white-text TextView badge. When show() runs, it replaces its target with a new FrameLayout
 * placed at the target's old index and given the target's old layout params. It then stacks the
 * target to fill that frame and lays itself over the target's top-end corner.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvalin.android.healthcitydoctor_wonders.R;

/**
 * 显示在目标视图右上角的小角标
 */
public class BadgeView extends TextView {
    private final View target;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        // 8 dp turned into pixels for the screen density, e.g. 16 px at density 2.0, so an empty
        // or one-digit badge still shows as a dot.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setMinWidth(size);
        setMinHeight(size);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundResource(R.drawable.bg_msg_bubble);
    }

    /**
     * 用一个 FrameLayout 替换目标视图的位置，把目标和角标叠放其中
     */
    public void show() {
        // The target must already be attached to a ViewGroup; with no parent, indexOfChild is
        // called on null and throws.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        FrameLayout container = new FrameLayout(getContext());
        // Removed first, because a view can't join the container while it still has a parent; the
        // saved index keeps the container in the target's old slot.
        parent.removeView(target);
        parent.addView(container, index, target.getLayoutParams());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
