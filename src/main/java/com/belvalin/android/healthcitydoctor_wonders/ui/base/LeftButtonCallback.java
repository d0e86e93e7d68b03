/*
 * JsBridge CallBackFunction bound to one BaseWebviewFragment, which is held in a final field set
 * once in the constructor.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.base;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.belvalin.android.module.utils.Logger;

/**
 * Logs the string passed to onCallBack() and does nothing else.
 */
class LeftButtonCallback implements CallBackFunction {
    final BaseWebviewFragment fragment;

    LeftButtonCallback(BaseWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallBack(String leftcallback) {
        // Prefixing with "" turns a null response into the text "null" instead of passing null to
        // the logger.
        Logger.e("leftcallback", "" + leftcallback);
    }
}
