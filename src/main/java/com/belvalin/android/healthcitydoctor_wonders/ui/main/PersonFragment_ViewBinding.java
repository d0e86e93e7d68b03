package com.belvalin.android.healthcitydoctor_wonders.ui.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.ui.base.BaseWebviewFragment_ViewBinding;

/**
 * Adds the subclass webView binding on top of the base class binding.
 */
public class PersonFragment_ViewBinding extends BaseWebviewFragment_ViewBinding {
  private PersonFragment target2;

  @UiThread
  public PersonFragment_ViewBinding(PersonFragment target2, View source) {
    super(target2, source);

    this.target2 = target2;

    target2.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    PersonFragment target2 = this.target2;
    // Subclass fields are cleared before super.unbind, so a repeated unbind is rejected at this
    // level first.
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.webView = null;
    super.unbind();
  }
}
