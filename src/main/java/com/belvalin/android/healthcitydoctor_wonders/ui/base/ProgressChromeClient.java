/*
 * WebChromeClient that mirrors a BaseWebviewFragment's page load progress, from 0 to 100, in its
 * progressbar and hides the bar once loading completes.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.base;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final BaseWebviewFragment fragment;

    ProgressChromeClient(BaseWebviewFragment fragment) {
        this.fragment = fragment;
    }

    //进度条
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        fragment.progressbar.setProgress(newProgress);
        // Only a value of exactly 100 sets the bar to GONE; this client never sets it back to
        // VISIBLE.
        if (newProgress == 100) {
            fragment.progressbar.setVisibility(View.GONE);
        }
    }
}
