package com.belvalin.android.healthcitydoctor_wonders.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.ui.base.BaseWebviewFragment_ViewBinding;

/**
 * Binds the subclass webView and imgLeft, then defers to the base binding.
 */
public class QyjmFragment_ViewBinding extends BaseWebviewFragment_ViewBinding {
  private QyjmFragment target3;

  @UiThread
  public QyjmFragment_ViewBinding(QyjmFragment target3, View source) {
    super(target3, source);

    this.target3 = target3;

    target3.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    // img_left must exist in the layout, or binding fails.
    target3.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
  }

  @Override
  public void unbind() {
    QyjmFragment target3 = this.target3;
    // Subclass fields are nulled before super.unbind, and a repeated unbind throws here.
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target3.webView = null;
    target3.imgLeft = null;
    super.unbind();
  }
}
