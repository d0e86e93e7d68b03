/*
 * Binds QyjmFragment's webView and imgLeft after the base class bindings, so all of them are set
 * before the fragment uses its views. Both lookups are required and fail if the source lacks
 * R.id.webView or R.id.img_left. unbind nulls these two fields before delegating to super.unbind.
 * Calling it twice throws IllegalStateException because target is already null.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.ui.base.BaseWebviewFragment_ViewBinding;

public class QyjmFragment_ViewBinding extends BaseWebviewFragment_ViewBinding {
  private QyjmFragment target;

  @UiThread
  public QyjmFragment_ViewBinding(QyjmFragment target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
  }

  @Override
  public void unbind() {
    QyjmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.imgLeft = null;
    super.unbind();
  }
}
