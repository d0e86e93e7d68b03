/*
 * Binds the views of a BaseWebviewFragment's layout to its fields and wires six clickable
 * title-bar views to click listeners, in the form ButterKnife generates. The constructor looks up
 * each id in source with findRequiredView, which throws if the id is missing, then casts the view
 * to the field's type. The six clickable views are also kept in private fields so that unbind()
 * can remove their listeners. unbind() nulls the fragment's fields and these references, and it
 * may run only once.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.belvalin.android.healthcitydoctor_wonders.R;

public class BaseWebviewFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(); a second unbind() then throws IllegalStateException.
   */
  private BaseWebviewFragment target;

  /**
   * View binding 辅助类
   */
  @UiThread
  public BaseWebviewFragment_ViewBinding(final BaseWebviewFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message thrown when the id is missing
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // imgLeft goes through ViewClickDelegate, a debounced listener that forwards to the fragment's
    // onClick; each of the other five clickable views gets an instance of its own listener class.
    view.setOnClickListener(new ViewClickDelegate(this, target));
    view = Utils.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
    target.txtLeft = Utils.castView(view, R.id.txt_left, "field 'txtLeft'", TextView.class);
    txtLeftView = view;
    view.setOnClickListener(new BaseWebviewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new ImgRightClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    txtRightView = view;
    view.setOnClickListener(new TxtRightClickListener(this, target));
    //标题
    view = Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle' and method 'onClick'");
    target.txtTitle = Utils.castView(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
    txtTitleView = view;
    view.setOnClickListener(new TxtTitleClickListener(this, target));
    //搜索框
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new EtSearchClickListener(this, target));
    //默认图片
    target.imgDefault = Utils.findRequiredViewAsType(source, R.id.img_default, "field 'imgDefault'", ImageView.class);
    //默认提示文本
    target.txtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'txtHint'", TextView.class);
    // Views with no click handling are looked up and cast in one call and are not kept in this
    // class, since unbind() has no listener to remove from them.
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);

    target.rlEt = Utils.findRequiredViewAsType(source, R.id.rl_et, "field 'rlEt'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    //进度条
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    //webView
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    target.imgGuide = Utils.findRequiredViewAsType(source, R.id.img_guide, "field 'imgGuide'", ImageView.class);

    target.settingImageview = Utils.findRequiredViewAsType(source,
            R.id.setting_imageview, "field 'settingImageview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebviewFragment target = this.target;
    // The target is cleared before anything else, so a repeated call fails fast instead of nulling
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the destroyed view hierarchy.
    target.imgLeft = null;
    target.txtLeft = null;
    target.imgRight = null;
    target.txtRight = null;
    target.txtTitle = null;
    target.etSearch = null;
    target.imgDefault = null;
    target.txtHint = null;
    target.llDefault = null;
    target.rlEt = null;
    target.llTitle = null;
    target.progressbar = null;
    target.webView = null;
    target.llRoot = null;
    target.imgGuide = null;
    target.settingImageview = null;

    // Listeners are detached before the references are dropped; otherwise the views would keep the
    // listeners and, through them, this binding and the fragment.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    txtLeftView.setOnClickListener(null);
    txtLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    txtRightView.setOnClickListener(null);
    txtRightView = null;
    txtTitleView.setOnClickListener(null);
    txtTitleView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }

  /**
   * Kept only so that unbind() can clear the listeners on the six clickable views.
   */
  private View imgLeftView;
  private View txtLeftView;
  private View imgRightView;
  private View txtRightView;
  private View txtTitleView;
  private View etSearchView;
}
