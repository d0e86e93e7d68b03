/*
 * Builds a JavaScript call string and runs it in a BridgeWebView, ignoring any result.
 */
package com.belvalin.android.healthcitydoctor_wonders.utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.json.JSONObject;

/**
 * 调用页面上的 JS 函数
 */
public class JsCallUtils {

    /**
     * 以 JSON 对象为参数调用页面函数 method
     */
    public static void callback(BridgeWebView webView, String method, String json) {
        // json is inserted raw and must already be a valid JS expression, e.g. f with {"a":1} runs
        // f({"a":1}).
        webView.evaluateJavascript(method + "(" + json + ")", null);
    }

    /**
     * 以字符串为参数调用页面函数 method
     */
    public static void callbackValue(BridgeWebView webView, String method, String value) {
        // quote escapes the text and wraps it in double quotes, e.g. f with abc runs f("abc").
        webView.evaluateJavascript(method + "(" + JSONObject.quote(value) + ")", null);
    }
}
