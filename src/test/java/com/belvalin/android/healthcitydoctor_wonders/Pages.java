package com.belvalin.android.healthcitydoctor_wonders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.belvalin.android.healthcitydoctor_wonders.ui.base.BaseWebviewFragment;
import com.belvalin.android.healthcitydoctor_wonders.ui.main.MainFragment;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** Test helpers: act as the page through the bridge's page-side entry, find the page on top. */
public final class Pages {
    private Pages() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Sets the distribution channel that the manifest's meta-data names. */
    public static void channel(String channel) {
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", channel);
    }

    /** The page calls a native handler, as window.WebViewJavascriptBridge.callHandler does. */
    public static void call(BaseWebviewFragment page, String handler, String data) throws Exception {
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "p1");
        ((BridgeWebView.JsInterface) shadowOf(page.webView).getJavascriptInterface("WebViewJavascriptBridgeNative"))
                .send(message.toString());
        idle();
    }

    /** The last script that native code ran in the page. */
    public static String js(BaseWebviewFragment page) {
        return shadowOf(page.webView).getLastEvaluatedJavascript();
    }

    public static String loaded(BaseWebviewFragment page) {
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    /** The page the user sees: the top fragment, or the selected tab of the main screen. */
    public static BaseWebviewFragment top(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        Fragment top = fragments.get(fragments.size() - 1);
        if (top instanceof MainFragment) {
            MainFragment main = (MainFragment) top;
            return (BaseWebviewFragment) main.fragments.get(main.mBottomBar.getCurrentItemPosition());
        }
        return (BaseWebviewFragment) top;
    }
}
