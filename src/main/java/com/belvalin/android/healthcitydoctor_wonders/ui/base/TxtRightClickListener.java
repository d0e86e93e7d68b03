/*
 * Forwards a click to the fragment's single onClick method, with the debouncing base class
 * discarding repeated taps that land before the first is processed.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TxtRightClickListener extends DebouncingOnClickListener {
  final BaseWebviewFragment_ViewBinding binding;

  final BaseWebviewFragment fragment;

  TxtRightClickListener(BaseWebviewFragment_ViewBinding binding, BaseWebviewFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
