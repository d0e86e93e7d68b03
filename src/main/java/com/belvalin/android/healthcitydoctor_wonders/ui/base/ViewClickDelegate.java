/*
 * Debounced click listener attached by the binding class. doClick forwards the clicked view to the
 * fragment's onClick, and DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewClickDelegate extends DebouncingOnClickListener {
    final BaseWebviewFragment_ViewBinding binding;
    final BaseWebviewFragment fragment;

    ViewClickDelegate(BaseWebviewFragment_ViewBinding binding, BaseWebviewFragment target) {
        this.binding = binding;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
