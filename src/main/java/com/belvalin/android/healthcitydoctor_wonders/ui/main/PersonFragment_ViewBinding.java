/*
 * Binds PersonFragment's own webView field on top of the base class bindings. The super
 * constructor runs first, so the base views are bound before this one. unbind clears this class's
 * field and then calls super.unbind, and a second unbind throws IllegalStateException.
 * findRequiredViewAsType fails if R.id.webView is missing.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.ui.base.BaseWebviewFragment_ViewBinding;

public class PersonFragment_ViewBinding extends BaseWebviewFragment_ViewBinding {
  private PersonFragment target;

  @UiThread
  public PersonFragment_ViewBinding(PersonFragment target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    PersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    super.unbind();
  }
}
