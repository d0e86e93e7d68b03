/*
 * Binds YyFragment's tab container and horizontal bar, failing through findRequiredViewAsType if
 * either id is missing from the source view. It has no base binding to delegate to, so unbind only
 * nulls these two fields. A second call throws IllegalStateException because target is already
 * cleared.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.ui.view.BottomBarHorizontal;

public class YyFragment_ViewBinding implements Unbinder {
  private YyFragment target;

  @UiThread
  public YyFragment_ViewBinding(YyFragment target, View source) {
    this.target = target;

    target.flTabContainer = Utils.findRequiredViewAsType(source, R.id.fl_tab_container, "field 'flTabContainer'", FrameLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBarHorizontal.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTabContainer = null;
    target.bottomBar = null;
  }
}
