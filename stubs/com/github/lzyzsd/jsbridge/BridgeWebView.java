// Small stand-in for the (unserved) JS bridge library, written from this app's callers.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView with a two-way JSON message bridge. Page to native goes through the
 * "WebViewJavascriptBridgeNative" interface; native to page through
 * WebViewJavascriptBridge._handleMessageFromNative(json).
 */
public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    /** Messages of callHandler sent before the first page finished; null once it has. */
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(this), "WebViewJavascriptBridgeNative");
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Calls the page's handler; data and callback may be null. */
    public void callHandler(String name, String data, CallBackFunction callback) {
        JSONObject m = new JSONObject();
        try {
            m.put("handlerName", name);
            m.put("data", data);
            if (callback != null) {
                String id = "cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                callbacks.put(id, callback);
                m.put("callbackId", id);
            }
        } catch (JSONException e) {
            return;
        }
        if (startupMessages != null) {
            startupMessages.add(m.toString());
        } else {
            dispatch(m.toString());
        }
    }

    /** Called after the page-side script is in: sends what waited for the page. */
    void flushStartupMessages() {
        if (startupMessages == null) {
            return;
        }
        List<String> pending = startupMessages;
        startupMessages = null;
        for (String json : pending) {
            dispatch(json);
        }
    }

    private void dispatch(String json) {
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + json + ");", null);
    }

    /** Handles one message from the page, on the UI thread. Malformed JSON is ignored. */
    void handleMessage(String message) {
        if (message == null) {
            return;
        }
        final JSONObject m;
        try {
            m = new JSONObject(message);
        } catch (JSONException e) {
            return;
        }
        if (m.has("responseId")) {
            CallBackFunction callback = callbacks.remove(m.optString("responseId"));
            if (callback != null) {
                callback.onCallBack(text(m, "responseData"));
            }
            return;
        }
        final String callbackId = text(m, "callbackId");
        BridgeHandler handler = handlers.get(m.optString("handlerName"));
        if (handler == null) {
            handler = defaultHandler;
        }
        handler.handler(text(m, "data"), data -> {
            if (callbackId == null) {
                return;
            }
            JSONObject r = new JSONObject();
            try {
                r.put("responseId", callbackId);
                r.put("responseData", data);
            } catch (JSONException e) {
                return;
            }
            dispatch(r.toString());
        });
    }

    private static String text(JSONObject m, String key) {
        return m.isNull(key) ? null : m.optString(key);
    }

    /** The page's entry into native code. */
    public static class JsInterface {
        private final BridgeWebView webView;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        JsInterface(BridgeWebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void send(final String message) {
            mainHandler.post(() -> webView.handleMessage(message));
        }
    }
}
