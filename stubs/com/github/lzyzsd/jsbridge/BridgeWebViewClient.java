// Small stand-in for the (unserved) JS bridge library, written from this app's callers.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Puts the page-side bridge script into each loaded page, then sends the queued messages. */
public class BridgeWebViewClient extends WebViewClient {
    /** Page side: window.WebViewJavascriptBridge, talking to WebViewJavascriptBridgeNative.send. */
    static final String SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var hs={},cbs={},n=0;"
            + "function send(m){WebViewJavascriptBridgeNative.send(JSON.stringify(m));}"
            + "function str(d){return d==null||typeof d==='string'?d:JSON.stringify(d);}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,h){hs[name]=h;},"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:str(data)};"
            + "if(cb){m.callbackId='cb_'+(++n)+'_'+Date.now();cbs[m.callbackId]=cb;}send(m);},"
            + "_handleMessageFromNative:function(m){"
            + "if(m.responseId){var cb=cbs[m.responseId];delete cbs[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var h=hs[m.handlerName];if(!h)return;"
            + "h(m.data,function(d){if(m.callbackId)send({responseId:m.callbackId,responseData:str(d)});});}};"
            + "})();";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.evaluateJavascript(SCRIPT, null);
        webView.flushStartupMessages();
    }
}
