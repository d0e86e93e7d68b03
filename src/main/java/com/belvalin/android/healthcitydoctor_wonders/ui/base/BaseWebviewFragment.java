/*
 * Hosts one web page in a BridgeWebView and lets that page drive native behaviour through named
 * JavaScript bridge handlers. onCreate reads the URL and navigation flag from the arguments,
 * onCreateView inflates a channel-specific layout and configures the WebView, and
 * onActivityCreated loads the URL, then registers the handlers and a broadcast receiver. The page
 * calls forward to push, pop or replace pages on the fragment back stack, setHeader to build the
 * native title bar, nativePermission for location, scanning, photos, online time and version, and
 * refreshPage to queue reloads that refreshMatchingPages applies when a matching page becomes
 * visible again. Replies go back through JsCallUtils, often to the callback name kept in
 * permissionCallBackMethod, which the location poll and onActivityResult read later. onDestroy
 * tears down the WebView, the receiver and any pending location polls.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.UrlConfig;
import com.belvalin.android.healthcitydoctor_wonders.ui.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.ui.login.LoginActivity;
import com.belvalin.android.healthcitydoctor_wonders.ui.login.LoginFragment;
import com.belvalin.android.healthcitydoctor_wonders.ui.main.MainFragment;
import com.belvalin.android.healthcitydoctor_wonders.ui.view.BadgeView;
import com.belvalin.android.healthcitydoctor_wonders.ui.view.LoadingDialog;
import com.belvalin.android.healthcitydoctor_wonders.utils.AppInfoUtils;
import com.belvalin.android.healthcitydoctor_wonders.utils.CookieHelper;
import com.belvalin.android.healthcitydoctor_wonders.utils.IconResolver;
import com.belvalin.android.healthcitydoctor_wonders.utils.ImageEncoder;
import com.belvalin.android.healthcitydoctor_wonders.utils.JsCallUtils;
import com.belvalin.android.healthcitydoctor_wonders.utils.TimeUtils;
import com.belvalin.android.healthcitydoctor_wonders.utils.UriUtils;
import com.belvalin.android.module.entity.HeaderEntity;
import com.belvalin.android.module.entity.Maps;
import com.belvalin.android.module.entity.RefreshPage;
import com.belvalin.android.module.image.loader.ImageLoader;
import com.belvalin.android.module.image.request.ImageRequest;
import com.belvalin.android.module.imageloader.core.LoaderType;
import com.belvalin.android.module.utils.ChannelUtils;
import com.belvalin.android.module.utils.Logger;
import com.belvalin.android.module.utils.PrefsUtil;

import homeland.wanda.com.mylibrary.SDKMainActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;

/*
 * 自定义的webview
 */
public class BaseWebviewFragment extends BaseBackFragment {

    /**
     * URL_KEY and HAS_NAVIGATION_KEY are the argument keys that newInstance writes and onCreate
     * reads back into url and hasNavigation.
     */
    public static final String URL_KEY = "URL";
    public static final String HAS_NAVIGATION_KEY = "hasNavigation";
    public static final String ANIMATE_KEY = "animate";
    /**
     * Set in onCreateView from ChannelUtils, with "SD" as the fallback; it chooses between the two
     * layouts and, in syncLoginInfo, forces isSavePass to "true" for one specific channel value.
     */
    public String channel; //账户渠道
    /**
     * Bound by ButterKnife in onCreateView and set to null again in onDestroy, so every bridge
     * handler and callback that touches it expects the view to still be alive.
     */
    @BindView(R.id.webView)
    public BridgeWebView webView;
    @BindView(R.id.ll_title)
    protected LinearLayout llTitle;
    @BindView(R.id.txt_title)
    protected TextView txtTitle;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.rl_et)
    RelativeLayout rlEt;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.setting_imageview)
    protected ImageView settingImageview;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ll_root)
    protected RelativeLayout llRoot;
    @BindView(R.id.txt_hint)
    TextView txtHint;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_guide)
    public ImageView imgGuide;
    @BindView(R.id.img_default)
    ImageView imgDefault;
    /**
     * Full page URL taken from the arguments. It is compared with UrlConfig.loginUrl to switch on
     * login behaviour, and with UrlConfig.baseUrl plus a relative page path when popping to or
     * refreshing a page.
     */
    public String url = "";
    /**
     * Applied once in onCreateView through setTitleVisible; later setHeader calls change the title
     * bar contents but not its visibility.
     */
    public boolean hasNavigation = true;
    /**
     * State of the most recent forward call. The forward handler resets all of these before
     * parsing, so a key missing from the new JSON never keeps the previous call's value.
     */
    private String forwardType = "";
    /**
     * toPage is also read by navigate's pop branch as this.toPage, and refreshUrl with animate by
     * the left image button in onClick, so these values outlive the forward call that set them.
     */
    private String toPage = "";
    private String refreshUrl;
    private boolean forwardHasNavigation = true;
    private String animate = "";
    private JSONObject forwardParams;
    /**
     * Login values moved between SharedPreferences (through PrefsUtil) and the login page:
     * saveLoginInfo fills them from the page's JSON, and syncLoginInfo reads them back and sends
     * them to the page.
     */
    String userName = "";
    String password = "";
    String isSavePass = "";
    String isAutoLogin = "";
    /**
     * Last header description received by setHeader. onClick and onSearchAction look up the
     * callback names of the title bar controls here and do nothing while it is still null.
     */
    private HeaderEntity headerEntity;
    /**
     * Relative page path from setHeader's left.backUrl. While it is set, back presses and the back
     * image pop fragments until the page at UrlConfig.baseUrl plus this path is reached.
     */
    private String backUrl;
    private BadgeView markView;
    /**
     * Captured in onCreateView; used to finish the login screen after gotoHome and to register and
     * unregister the broadcast receiver.
     */
    protected Activity hostActivity;
    private boolean hasLoaded = true;
    String coverUrl = "";
    /**
     * Saved under "dysj" by saveLoginInfo; when the login JSON lacks that key, or parsing stops
     * earlier, this default of 180000 is what gets stored.
     */
    int sessionTimeout = 180000;
    protected Bundle extraBundle;
    protected Bundle pushBundle;
    private static final String TAG = "BaseWebviewFragment";
    /**
     * Base64 text of the last picked or taken photo; onActivityResult sends it to the page as a
     * PNG data URL.
     */
    private String avatarBase64;
    private LoadingDialog progressDialog;
    /**
     * Fragment created by the default push branch of navigate and handed to the root container or
     * to start.
     */
    private BaseWebviewFragment nextFragment;
    public static final String HX_BUNDLE_KEY = "HXBUNDLE";
    public static final String JPUSH_BUNDLE_KEY = "JPUSHBUNDLE";
    private String pendingUrl;
    private String pendingTitle;
    /**
     * Created in onActivityCreated before the handlers are registered, because the location branch
     * of nativePermission posts polls to it.
     */
    private Handler locationHandler = null;
    /**
     * Bridge callback passed with the most recent nativePermission call.
     */
    CallBackFunction responseCallback;
    /**
     * JavaScript function name from the latest nativePermission call that carried callBackMethod.
     * A later call without that key keeps the old name, and location polls, scan results and photo
     * results all reply to it.
     */
    String permissionCallBackMethod;
    /**
     * Registered in onActivityCreated for one custom broadcast action and unregistered in
     * onDestroy, both through hostActivity.
     */
    private BroadcastReceiver broadcastReceiver = new LogoutReceiver(this);


    public static int REQUEST_CAMERA = 547;
    public static int REQUEST_PHOTO_LIBRARY = 548;
    public static int REQUEST_CROP = 549;

    /**
     * Registers the forward handler. It needs type and toPage, takes optional hasNavigation,
     * animate and refreshUrl, and either moves between web pages when type is "H5" or hands the
     * page name to handleNativeAction. Example:
     * {"type":"H5","toPage":"a.html","animate":"pop","refreshUrl":"*"} pops back to the fragment
     * showing baseUrl + a.html and reloads its initial URL. A missing type or toPage throws
     * JSONException, which is only logged, so nothing happens.
     */
    private void bindForward() {
        webView.registerHandler("forward", (data, function) -> {
            Logger.e("====doForward=====", data);
            forwardType = "";
            toPage = "";
            refreshUrl = "";
            animate = "";
            forwardHasNavigation = true;
            forwardParams = null;
            try {
                JSONObject forward = new JSONObject(data);
                forwardType = forward.getString("type");
                Logger.e("doForward", forwardType);
                toPage = forward.getString("toPage");
                if (forward.has("hasNavigation")) {
                    forwardHasNavigation = forward.getBoolean("hasNavigation");
                }
                if (forward.has("animate")) {
                    animate = forward.getString("animate");
                }
                if (forward.has("refreshUrl")) {
                    refreshUrl = forward.getString("refreshUrl");
                }
                // For H5 targets params is never parsed, so navigate always receives a null
                // forwardParams from this handler.
                if ("H5".equals(forwardType)) {
                    navigate(toPage, refreshUrl, forwardHasNavigation, animate, forwardParams);
                } else {
                    // Native targets get params as a JSONObject; a params value that is not an
                    // object throws and the whole action is skipped.
                    if (forward.has("params")) {
                        forwardParams = forward.getJSONObject("params");
                        Logger.e("doForward", forwardParams.toString());
                    }
                    handleNativeAction(toPage, forwardHasNavigation, animate, forwardParams);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Registers every bridge handler on this page's WebView. gotoHome is added only on the login
     * page, where url equals UrlConfig.loginUrl. Called from onActivityCreated right after
     * loadInitialUrl.
     */
    private void bindHandlers() {
        if (UrlConfig.loginUrl.equals(url)) {
            bindGotoHome();
        }
        bindForward();
        bindSetHeader();
        bindRequestData();
        bindNativePermission();
        bindRefreshPage();
    }

    /**
     * First pushes the saved credentials to the login page through syncLoginInfo, then registers
     * gotoHome for the page to call after a successful login. That handler marks the user as
     * logged in, saves the login JSON, stamps onResumeTime as the start of the online-time window,
     * stores the WebView cookie of the login URL so initWebSettings can restore it on later pages,
     * replaces the host activity with MainActivity, and resets onLineTime to 0 and isLoginHx to an
     * empty string.
     */
    private void bindGotoHome() {
        Logger.e("===channel===", channel);
        syncLoginInfo();
        webView.registerHandler("gotoHome", (data, function) -> {
            Logger.e(TAG, "login json received");
            PrefsUtil.put(AppApplication.getAppContext(), getString(R.string.isLogin), true);
            saveLoginInfo(data);
            PrefsUtil.put(AppApplication.getAppContext(), getString(R.string.onResumeTime), TimeUtils.format(new Date()));
            final CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String cookie = cookieManager.getCookie(UrlConfig.loginUrl);
            Logger.e(TAG, "cookie received");
            // The cookie is concatenated onto an empty string, so a null cookie is stored as the
            // text "null".
            PrefsUtil.put(AppApplication.getAppContext(), "cookie", "" + cookie);
            Intent toMainActivity = new Intent(AppApplication.getAppContext(), MainActivity.class);
            startActivity(toMainActivity);
            hostActivity.finish();
            PrefsUtil.put(AppApplication.getAppContext(), getString(R.string.onLineTime), 0l);
            PrefsUtil.put(AppApplication.getAppContext(), "isLoginHx", "");
        });
    }

    /**
     * Registers nativePermission, whose JSON has a required type, optional params and optional
     * callBackMethod. Each type is tested with its own if, so only the branch whose name matches
     * runs. Any exception, including a missing type, is caught and logged and the page gets no
     * reply.
     */
    private void bindNativePermission() {
        webView.registerHandler("nativePermission", (data, function) -> {
            Logger.e("nativePermission======", data);
            responseCallback = function;
            JSONObject nativePermission = null;
            try {
                nativePermission = new JSONObject(data);
                String type = nativePermission.getString("type");
                String params = "";
                if (nativePermission.has("params")) {
                    params = nativePermission.getString("params");
                }
                String callBackMethod;
                // Only a call that names a callback updates permissionCallBackMethod; the local
                // callBackMethod is empty otherwise.
                if (nativePermission.has("callBackMethod")) {
                    callBackMethod = nativePermission.getString("callBackMethod");
                    permissionCallBackMethod = callBackMethod;
                } else {
                    callBackMethod = "";
                }
                // Starts location updates, then replies at once if a latitude is already known;
                // otherwise it starts a poll on locationHandler that re-checks every 500 ms. A
                // latitude of exactly 0 is treated as no fix yet. Replies go to
                // permissionCallBackMethod, which may still hold a name from an earlier call.
                if ("location".equals(type)) {
                    requestLocationPermission();
                    if (this.latitude != 0) {
                        HashMap<String, String> mapstring = Maps.newHashMapWithExpectedSize(2);
                        mapstring.put("latitude", String.valueOf(latitude));
                        mapstring.put("longitude", String.valueOf(longitude));
                        JsCallUtils.callback(webView, permissionCallBackMethod, new Gson().toJson(mapstring));
                        stopLocation();
                    } else {
                        locationHandler.sendEmptyMessage(REQUEST_LOCATION_POLL);
                    }
                }
                if ("qrCodeScan".equals(type)) {
                    scanQrCode();
                }
                if ("camera".equals(type)) {
                    takePhoto();
                }
                if ("photoLibrary".equals(type)) {
                    requestReadStoragePermission();
                }
                if ("contacts".equals(type)) {
                }
                // Online time is the saved onLineTime plus the span from onResumeTime to now,
                // divided by 1000 with integer division. Example: saved 60000 and a span of 30000
                // give (30000 + 60000) / 1000 = 90. onResumeTime then moves to now and onLineTime
                // is reset to 0, so the next call counts only time after this one. If onResumeTime
                // was never saved, the placeholder date string is used as the start.
                if ("onLineTime".equals(type)) {
                    String end = TimeUtils.format(new Date());
                    long playOnLineTime = (long) PrefsUtil.get(AppApplication.getAppContext(), getString(R.string.onLineTime), 0L);
                    String start = (String) PrefsUtil.get(AppApplication.getAppContext(), getString(R.string.onResumeTime), "0000-00-00 00:00:00");
                    long timeExpend = TimeUtils.getTimeSpan(start, TimeUtils.format(new Date()));
                    Logger.e(TAG, "timeExpend===" + timeExpend + ",onLineTime===" + playOnLineTime);
                    PrefsUtil.put(AppApplication.getAppContext(), getString(R.string.onResumeTime), end);
                    HashMap<String, Long> onLineTimeMap = Maps.newHashMapWithExpectedSize(1);
                    onLineTimeMap.put("onLineTime", (timeExpend + playOnLineTime) / 1000);
                    JsCallUtils.callback(webView, permissionCallBackMethod, new Gson().toJson(onLineTimeMap));
                    PrefsUtil.put(AppApplication.getAppContext(), getString(R.string.onLineTime), 0l);
                }

                // Replies with the stored isLoginHx string as a raw value, to this call's own
                // callBackMethod, which is empty when the call carried none.
                if ("getUnReadMsgCount".equals(type)) {
                    String isLoginHx = (String) PrefsUtil.get(AppApplication.getAppContext(), "isLoginHx", "");
                    JsCallUtils.callbackValue(webView, callBackMethod, isLoginHx);
                }
                // Replies {"version": ...} to this call's own callBackMethod rather than to the
                // stored permissionCallBackMethod.
                if("version".equals(type)){
                   String version=AppInfoUtils.getVersion(AppApplication.getAppContext());
                    HashMap<String, String> mapstring = Maps.newHashMapWithExpectedSize(1);
                    mapstring.put("version", version);
                    JsCallUtils.callback(webView, callBackMethod, new Gson().toJson(mapstring));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Applies queued refresh requests when this page becomes visible. Every RefreshPage whose
     * pageUrl, prefixed with UrlConfig.baseUrl, equals this page's url is removed from the
     * application-wide list and its refreshUrl is loaded here. The i-- after remove keeps the loop
     * on the entry that shifted into the removed slot, so two matching entries in a row are both
     * handled and the last load wins.
     */
    private void refreshMatchingPages() {
        List<RefreshPage> refreshPageList = AppApplication.getInstance().getRefreshPages();
        Logger.e(TAG, "refreshPageList" + refreshPageList.size());
        for (int i = 0; i < refreshPageList.size(); i++) {
            String pageUrl = refreshPageList.get(i).getPageUrl();
            String refreshUrl = refreshPageList.get(i).getRefreshUrl();
            Logger.e("refreshPageList", UrlConfig.baseUrl + pageUrl + "," + this.url);
            if (this.url.equals(UrlConfig.baseUrl + pageUrl)) {
                AppApplication.getInstance().getRefreshPages().remove(i--);
                webView.loadUrl(UrlConfig.baseUrl + refreshUrl);
            }
        }
    }

    /**
     * Queues a RefreshPage parsed from the JSON in the application-wide list; nothing reloads now,
     * the matching page reloads when it next becomes visible. Null or empty data makes Gson return
     * null, which is ignored, while malformed JSON makes Gson throw out of the handler.
     */
    private void bindRefreshPage() {
        webView.registerHandler("refreshPage", (data, function) -> {
            Logger.e("refreshPage====", data + "");
            Gson gson = new Gson();
            RefreshPage refreshPage = gson.fromJson(data, RefreshPage.class);
            if (refreshPage != null) {
                AppApplication.getInstance().getRefreshPages().add(refreshPage);
            }
        });
    }

    /**
     * Registers requestData; a payload missing any of type, url, params or callBackMethod throws
     * JSONException, which is caught and logged.
     */
    private void bindRequestData() {
        webView.registerHandler("requestData", (data, function) -> {
            JSONObject jsonData;
            try {
                jsonData = new JSONObject(data);
                String type = jsonData.getString("type");
                String requestUrl = jsonData.getString("url");
                String params = jsonData.getString("params");
                String callBackMethod = jsonData.getString("callBackMethod");

            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Builds a page fragment with the URL and navigation flag in its arguments, which onCreate
     * copies into url and hasNavigation; navigate calls it with UrlConfig.baseUrl + toPage.
     */
    public static BaseWebviewFragment newInstance(String url, boolean hasNavigation) {
        BaseWebviewFragment fragment = new BaseWebviewFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        args.putBoolean(HAS_NAVIGATION_KEY, hasNavigation);
        fragment.setArguments(args);
        return fragment;
    }


    private void handleNativeAction(String toPage, boolean hasNavigation, String animate, JSONObject forwardParams) {

        if ("easemob".equals(toPage)) {

        }
        if ("getConversationList".equals(toPage)) {

        }
        // Opens LoginActivity with isLogout set to true, finishes the current activity and clears
        // the saved password, isSavePass and isAutoLogin, so syncLoginInfo later sends them to the
        // login page as empty strings.
        if ("login".equals(toPage)) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("isLogout", true);
            getActivity().startActivity(intent);
            getActivity().finish();
            PrefsUtil.put(AppApplication.getAppContext(), "password", "");
            PrefsUtil.put(AppApplication.getAppContext(), "isSavePass", "");
            PrefsUtil.put(AppApplication.getAppContext(), "isAutoLogin", "");
        }
        // Passes params.identifyNum as the idCard extra to SDKMainActivity; a missing identifyNum
        // throws JSONException, which is logged, and no activity starts.
        if ("provideAged".equals(toPage)) {
            String idCard = null;
            try {
                idCard = forwardParams.getString("identifyNum");
                Intent intent = new Intent(getContext(), SDKMainActivity.class);
                Logger.e(TAG, "idCard" + idCard);
                intent.putExtra("idCard", idCard);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Resolves the web page at index i of the fragment manager's list. Index 0 holds either the
     * LoginFragment or a MainFragment whose bottom bar selects one of its child pages, so for a
     * MainFragment the current tab's fragment is returned; every other entry is cast directly.
     * Example: with a MainFragment at 0 showing tab 2, getFragmentAt(0) returns
     * mainPage.fragments.get(2). Callers rely on every other entry being a BaseWebviewFragment,
     * otherwise the cast throws ClassCastException.
     */
    private BaseWebviewFragment getFragmentAt(int i) {
        Fragment fragment;
        BaseWebviewFragment f;
        fragment = getFragmentManager().getFragments().get(i);
        if (i == 0 && !"LoginFragment".equals(fragment.getClass().getSimpleName())) {
            MainFragment mainPage = (MainFragment) fragment;
            int index = mainPage.mBottomBar.getCurrentItemPosition();
            f = (BaseWebviewFragment) mainPage.fragments.get(index);
        } else {
            f = (BaseWebviewFragment) fragment;
        }
        return f;
    }

    /**
     * Copies the login JSON into the fields and into SharedPreferences. username, password,
     * cover_url and dysj are required; at the first missing one parsing stops, the later fields
     * keep their earlier values, and all of them are still saved. The page sends the flag under
     * the key isSavaPass, which is stored here under isSavePass.
     */
    private void saveLoginInfo(String data) {
        try {
            JSONObject login = new JSONObject(data);
            userName = login.getString("username");
            password = login.getString("password");
            if (login.has("isSavaPass")) {
                isSavePass = login.getString("isSavaPass");
            }
            if (login.has("isAutoLogin")) {
                isAutoLogin = login.getString("isAutoLogin");
            }
            coverUrl = login.getString("cover_url");
            sessionTimeout = login.getInt("dysj");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //保存用户信息到本地
        PrefsUtil.put(AppApplication.getAppContext(), "userName", userName);
        PrefsUtil.put(AppApplication.getAppContext(), "password", password);
        PrefsUtil.put(AppApplication.getAppContext(), "isSavePass", isSavePass);
        PrefsUtil.put(AppApplication.getAppContext(), "isAutoLogin", isAutoLogin);
        PrefsUtil.put(AppApplication.getAppContext(), "cover_url", coverUrl);
        PrefsUtil.put(AppApplication.getAppContext(), "dysj", sessionTimeout);
    }

    /**
     * Pops fragments from the top until the page at UrlConfig.baseUrl + backUrl is reached. The
     * loop starts at size - 2, the entry just under the current page, and stops above index 0, so
     * the bottom page is never checked. Each non-matching entry pops one fragment; on a match,
     * includeSelf pops one more. Example: list [main, A, B, C] on C with backUrl A: at B one pop
     * removes C, at A the loop stops; includeSelf true then also removes B, leaving A on top.
     */
    void popToBackUrl(boolean includeSelf) {
        if (!TextUtils.isEmpty(backUrl)) {
            List<Fragment> fragments = getFragmentManager().getFragments();
            for (int i = fragments.size() - 2; i > 0; i--) {
                BaseWebviewFragment pageFragment = (BaseWebviewFragment) fragments.get(i);
                if (pageFragment.url.equals(UrlConfig.baseUrl + backUrl)) {
                    if (includeSelf) {
                        getFragmentManager().popBackStackImmediate();
                    }
                    return;
                } else {
                    getFragmentManager().popBackStackImmediate();
                }
            }
        }
    }

    private void setTitleVisible(boolean isVisible) {
        if (isVisible) {
            llTitle.setVisibility(View.VISIBLE);
        } else {
            llTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Clears session cookies, reloads saved credentials from SharedPreferences and sends them to
     * the page's initLoginInfo function. When isSavePass is empty or "false", one specific channel
     * value forces it to "true". The key is written as isSavaPass to match the key saveLoginInfo
     * reads back from the page.
     */
    protected void syncLoginInfo() {
        HashMap<String, String> loginMap = Maps.newHashMapWithExpectedSize(4);
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        userName = (String) PrefsUtil.get(AppApplication.getAppContext(), "userName", "");
        password = (String) PrefsUtil.get(AppApplication.getAppContext(), "password", "");
        isAutoLogin = (String) PrefsUtil.get(AppApplication.getAppContext(), "isAutoLogin", "");
        isSavePass = (String) PrefsUtil.get(AppApplication.getAppContext(), "isSavePass", "");
        if (TextUtils.isEmpty(isSavePass) || ("false").equals(isSavePass)) {
            if (("deqingdoctor").equals(channel)) {
                isSavePass = "true";
            }
        }
        loginMap.put("username", userName);
        loginMap.put("password", password);
        loginMap.put("isAutoLogin", isAutoLogin);
        loginMap.put("isSavaPass", isSavePass);
        JsCallUtils.callback(webView, "initLoginInfo", new Gson().toJson(loginMap));
    }

    /**
     * Enables JavaScript and DOM storage, appends android_appName to the user agent, and sets
     * LOAD_NO_CACHE while still turning on the app cache at a path under the files directory.
     * Every page except the login page gets the cookie saved at login restored through
     * CookieHelper. Finally installs the bridge's DefaultHandler, a ProgressChromeClient and a
     * BridgeWebViewClient.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebSettings() {


        WebSettings webSettings = webView.getSettings();
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " android_appName");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // getAbsolutePath has no trailing separator, so "webview" is appended directly to the
        // files directory name, giving a sibling of that directory rather than a folder inside it.
        String cacheDirPath = AppApplication.getAppContext().getFilesDir().getAbsolutePath() + "webview";
        Logger.e(TAG, "cacheDirPath=" + cacheDirPath);
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAppCacheEnabled(true);
        Logger.e("cccccccc", UrlConfig.loginUrl + "," + url);
        if (!UrlConfig.loginUrl.equals(url)) {
            String cookie = (String) PrefsUtil.get(AppApplication.getAppContext(), "cookie", "");
            CookieHelper.syncCookie(AppApplication.getAppContext(), cookie);
        }
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setWebViewClient(new BridgeWebViewClient(webView));
    }

    /**
     * Also used by navigate to reload a found page to its original URL when refreshUrl is "*".
     */
    public void loadInitialUrl() {
        Logger.i(url);
        webView.loadUrl(url);
    }

    /**
     * Registers setHeader, which rebuilds the native title bar from HeaderEntity JSON with left,
     * right and titleView parts. A missing type counts as "update", which keeps the current
     * controls and changes only the parts given; "init" first hides every title control. The
     * parsed entity is kept in headerEntity for onClick and onSearchAction.
     */
    public void bindSetHeader() {
        webView.registerHandler("setHeader", (json, function) -> {
            Resources resources;
            Logger.e("=====setHeader====", "" + json);
            HeaderEntity.LeftBean left;
            HeaderEntity.RightBean right;
            if (json != null) {
                Gson gson = new Gson();
                headerEntity = gson.fromJson(json, HeaderEntity.class);
                if (headerEntity.getType() == null) {
                    headerEntity.setType("update");
                }
                if ("init".equals(headerEntity.getType())) {
                    imgLeft.setVisibility(View.GONE);
                    txtLeft.setVisibility(View.GONE);
                    imgRight.setVisibility(View.GONE);
                    txtTitle.setVisibility(View.GONE);
                    txtRight.setVisibility(View.GONE);
                    rlEt.setVisibility(View.GONE);
                }
                //left
                left = headerEntity.getLeft();
                // With no left part, the back image is shown only when the fragment back stack is
                // not empty.
                if (left == null) {
                    if (getFragmentManager().getBackStackEntryCount() != 0) {
                        imgLeft.setVisibility(View.VISIBLE);
                    } else {
                        imgLeft.setVisibility(View.GONE);
                    }
                }
                // "title" shows text in place of the image, "image" shows a bundled icon resolved
                // by name through IconResolver and, when imgUrl is also set, loads that remote
                // image over it with Glide, and "back" shows the back image. On this side imgUrl
                // is only looked at when imgName is non-empty.
                if (headerEntity.getLeft() != null) {
                    if ("title".equals(left.getType())) {
                        if (left.getTitle() != null && !"".equals(left.getTitle())) {
                            txtLeft.setVisibility(View.VISIBLE);
                            txtLeft.setText(left.getTitle());
                            imgLeft.setVisibility(View.GONE);
                        }
                    } else if ("image".equals(left.getType())) {
                        if (left.getImgName() != null && !"".equals(left.getImgName())) {
                            imgLeft.setVisibility(View.VISIBLE);
                            txtLeft.setVisibility(View.GONE);
                            Logger.e(TAG, "leftImage" + left.getImgName());
                            imgLeft.setImageResource(IconResolver.getResId(left.getImgName()));
                            if (left.getImgUrl() != null && !"".equals(left.getImgUrl())) {
                                imgLeft.setVisibility(View.VISIBLE);
                                txtLeft.setVisibility(View.GONE);
                                ImageRequest build = new ImageRequest.ImageRequestBuilder(imgLeft, left.getImgUrl()).build();
                                ImageLoader.getInstance().load(build, LoaderType.GLIDE);
                            }
                        }

                    } else if ("back".equals(left.getType())) {
                        imgLeft.setVisibility(View.VISIBLE);
                        txtLeft.setVisibility(View.GONE);
                    }
                    //setBackUrl
                    if (!TextUtils.isEmpty(left.getBackUrl())) {
                        backUrl = left.getBackUrl();
                        setBackListener();
                    }

                    // Each setHeader call with mark true creates a new BadgeView on the image;
                    // markView keeps only the latest one.
                    if (left.isMark()) {
                        markView = new BadgeView(AppApplication.getAppContext(), imgLeft);
                        markView.setText("");
                        markView.setTextSize(3);
                        markView.show();
                    }
                }

                //right
                if (headerEntity.getRight() != null) {
                    // Unlike the left side, the title and image checks here are separate ifs, and
                    // imgUrl is loaded even when imgName is empty.
                    right = headerEntity.getRight();
                    if ("title".equals(right.getType())) {
                        if (right.getTitle() != null && !"".equals(right.getTitle())) {
                            txtRight.setVisibility(View.VISIBLE);
                            txtRight.setText(right.getTitle());
                        }

                    }
                    if ("image".equals(right.getType())) {
                        if (right.getImgName() != null && !"".equals(right.getImgName())) {
                            imgRight.setVisibility(View.VISIBLE);
                            imgRight.setImageResource(IconResolver.getResId(right.getImgName()));

                        }
                        if (right.getImgUrl() != null && !"".equals(right.getImgUrl())) {
                            imgRight.setVisibility(View.VISIBLE);
                            ImageRequest build = new ImageRequest.ImageRequestBuilder(imgRight, right.getImgUrl()).build();
                            ImageLoader.getInstance().load(build, LoaderType.GLIDE);
                        }
                    }
                    if (right.isMark()) {
                        markView = new BadgeView(AppApplication.getAppContext(), imgRight);
                        markView.setText("");
                        markView.setTextSize(3);
                        markView.show();
                    }
                }

                //titleView
                resources = AppApplication.getAppContext().getResources();
                if (headerEntity.getTitleView() != null) {
                    HeaderEntity.TitleViewBean titleView = headerEntity.getTitleView();
                    if ("title".equals(titleView.getType())) {
                        llTitle.setBackgroundColor(resources.getColor(R.color.bg_title));
                        if (titleView.getTitle() != null && !"".equals(titleView.getTitle())) {
                            txtTitle.setVisibility(View.VISIBLE);
                            txtTitle.setText(titleView.getTitle());
                        }
                    }
                    if ("search".equals(titleView.getType())) {
                        llTitle.setBackgroundColor(resources.getColor(R.color.bg_title));
                        if (titleView.getPlaceholder() != null && !"".equals(titleView.getPlaceholder())) {
                            rlEt.setVisibility(View.VISIBLE);
                            txtHint.setText(titleView.getPlaceholder());
                        }
                        // A search title with a callBackMethod makes the field unfocusable, so a
                        // tap reaches onClick's et_search case instead of opening the keyboard.
                        if (titleView.getCallBackMethod() != null) {
                            etSearch.setFocusable(false);
                        }
                        // With searchMethods set, gaining focus hides llDefault and calls
                        // editingdidbegin, losing focus shows llDefault again, and the keyboard's
                        // search action sends {"inputValue": trimmed text} to editingdidend.
                        // Returning false leaves the editor's own action handling in place.
                        if (titleView.getSearchMethods() != null) {
                            final HeaderEntity.TitleViewBean.SearchMethodsBean searchMethods = titleView.getSearchMethods();
                            etSearch.setOnFocusChangeListener((view, hasFocus) -> {
                                if (hasFocus) {
                                    llDefault.setVisibility(View.GONE);
                                    if (searchMethods.getEditingdidbegin() != null) {
                                        webView.callHandler(searchMethods.getEditingdidbegin(), "", null);
                                    }
                                } else {
                                    llDefault.setVisibility(View.VISIBLE);
                                }
                            });
                            etSearch.setOnEditorActionListener((view, actionId, keyEvent) -> {
                                switch (actionId) {
                                    case EditorInfo.IME_ACTION_SEARCH:
                                        HashMap<String, String> map = Maps.newHashMapWithExpectedSize(1);
                                        String inputValue = etSearch.getText().toString().trim();
                                        map.put("inputValue", inputValue);
                                        JsCallUtils.callback(webView, searchMethods.getEditingdidend(), new Gson().toJson(map));
                                        break;
                                }
                                return false;
                            });
                            etSearch.addTextChangedListener(new SearchTextWatcher(this));
                        }

                    }
                }
            }
        });
    }

    protected void setBackListener() {
        this.getSwipeBackLayout().addSwipeListener(new SwipeBackListener(this));
    }

    /**
     * Moves between web pages according to animate: "pop" unwinds the back stack to an earlier
     * page and can reload it, "present" loads the target into this WebView, and any other value
     * pushes a new page fragment.
     */
    public void navigate(final String toPage, final String refreshUrl, boolean hasNavigation, String animate, JSONObject forwardParams) {
        if ("pop".equals(animate)) {
            List<Fragment> fragments = getFragmentManager().getFragments();
            int i = fragments.size() - 1;
            Logger.e("fs==", "" + fragments.size());
            // The pop target comes from the toPage field, not the parameter; the forward handler
            // sets both to the same value. Paths are compared without their query strings, and
            // every non-matching page from the top down is popped. Example: toPage
            // "list.html?id=3" matches a fragment showing baseUrl + "list.html?id=1".
            if (!"".equals(this.toPage)) {
                for (int k = getFragmentManager().getFragments().size() - 1; k >= 0; k--) {
                    String url[] = (UrlConfig.baseUrl + this.toPage).split("\\?");
                    BaseWebviewFragment f = getFragmentAt(k);
                    String fUrl[] = f.url.split("\\?");
                    if (fUrl[0].equals(url[0])) {
                        i = k;
                        break;
                    } else {
                        getFragmentManager().popBackStackImmediate();
                    }
                }
            } else {
                // With an empty toPage this page pops itself and i moves to the entry just below
                // it.
                this.pop();
                i--;
            }


            Logger.e("fs1==", getFragmentManager().getFragments().size() + "" + "," + i);
            // A refreshUrl of "*" reloads the found page's initial URL; any other non-empty value
            // loads baseUrl + refreshUrl into that page.
            if (!TextUtils.isEmpty(refreshUrl)) {
                if ("*".equals(refreshUrl)) {
                    Logger.e("fs*==", refreshUrl);
                    getFragmentAt(i).loadInitialUrl();
                } else {
                    Logger.e("fsrefresh==", refreshUrl);
                    getFragmentAt(i).webView.loadUrl(UrlConfig.baseUrl + refreshUrl);
                }
            }


        } else if ("present".equals(animate)) {
            webView.loadUrl(UrlConfig.baseUrl + toPage);
        } else {
            // With an empty back stack this page is a root page, so the new fragment is started by
            // the root container: the LoginFragment at index 0, or else this page's parent, which
            // must be a MainFragment. Otherwise it is started from this fragment.
            Logger.i("push====");
            nextFragment = BaseWebviewFragment.newInstance(UrlConfig.baseUrl + toPage, hasNavigation);
            if (getFragmentManager().getBackStackEntryCount() == 0) {
                String parentSimpleName = getFragmentManager().getFragments().get(0).getClass().getSimpleName();
                if ("LoginFragment".equals(parentSimpleName)) {
                    LoginFragment loginFragment = (LoginFragment) getFragmentManager().getFragments().get(0);
                    loginFragment.startBrotherFragment(nextFragment);
                } else {
                    Logger.e("===MainFragment", parentSimpleName + "");
                    MainFragment mainFragment = (MainFragment) getParentFragment();
                    mainFragment.startBrotherFragment(nextFragment);
                }
            } else {
                start(nextFragment);
            }
        }
    }


    /**
     * With backUrl set, pops down to the entry just above that page and then defers to the normal
     * back handling.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (!TextUtils.isEmpty(backUrl)) {
            popToBackUrl(false);
        }
        return super.onBackPressedSupport();
    }

    /**
     * Sends the search field text to the title view's callBackMethod when the header is a search
     * title with searchMethods. Always returns false.
     */
    public boolean onSearchAction(final TextView view, int actionId, KeyEvent event) {

        if (headerEntity != null) {
            if (headerEntity.getTitleView() != null) {
                HeaderEntity.TitleViewBean titleView = headerEntity.getTitleView();
                if (titleView.getType() != null && "search".equals(titleView.getType()) && titleView.getSearchMethods() != null && !"".equals(titleView.getSearchMethods())) {
                    webView.callHandler(titleView.getCallBackMethod(), etSearch.getText().toString(), null);
                }
            }
        }

        return false;
    }


    /**
     * Each time this page becomes visible again, queued refreshes for its URL run first, then the
     * page's payCheck handler is called with an empty JSON object and no reply callback.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refreshMatchingPages();
        JSONObject to = new JSONObject();
        webView.callHandler("payCheck", to.toString(), null);
    }

    /**
     * locationHandler is created before bindHandlers so the location branch always has a handler
     * to post to. The receiver is registered only when hostActivity was set in onCreateView, the
     * same check onDestroy uses before unregistering.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        locationHandler = new LocationHandler(getActivity());
        loadInitialUrl();
        bindHandlers();
        if (hostActivity != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.wonder.sendBroadCast");
            hostActivity.registerReceiver(broadcastReceiver, filter);
        }
    }

    /**
     * Routes activity results back to the page through permissionCallBackMethod. A scan result
     * (REQUEST_CAPTURE with data) is sent as {"code": ...}; for other requests only RESULT_OK
     * counts, and a picked or taken photo is read, Base64-encoded and sent as {"avatar":
     * "data:image/png;base64,..."}. A read failure returns without replying.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e(TAG, "resultCode:" + resultCode + ",requestCode:" + requestCode);
        if (requestCode == REQUEST_CAPTURE && data != null) {
            Gson gsonScan = new Gson();
            Bundle bundle = data.getExtras();
            String qrScanResult = "";
            if (bundle != null) {
                qrScanResult = bundle.getString("qr_scan_result");
            }
            HashMap<String, String> mapstring = Maps.newHashMapWithExpectedSize();
            mapstring.put("code", qrScanResult);
            JsCallUtils.callback(webView, permissionCallBackMethod, gsonScan.toJson(mapstring));
        } else {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_PICK_IMAGE) {
                    photoUri = Uri.fromFile(photoFile);
                    // The picked content URI is turned into a file path by UriUtils; on Android
                    // 7.0 and later it is wrapped again under the authority of the package name
                    // plus ".FileProvider" before the bytes are read.
                    Uri picUri = Uri.parse(UriUtils.getPath(getContext(), data.getData()));
                    // 针对Android 7.0，需要通过FileProvider封装过的路径，提供给外部调用
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        picUri = FileProvider.getUriForFile(this.getContext(),
                                AppApplication.getAppContext().getPackageName() + ".FileProvider",
                                new File(picUri.getPath()));
                    }
                    try {
                        avatarBase64 = ImageEncoder.encodeBase64(ImageEncoder.readFile(getActivity(), picUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (requestCode == REQUEST_TAKE_PHOTO) {
                    photoUri = Uri.fromFile(photoFile);
                    try {
                        avatarBase64 = ImageEncoder.encodeBase64(ImageEncoder.readFile(getActivity(), photoUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                HashMap<String, String> avatarMap = Maps.newHashMapWithExpectedSize(1);
                avatarMap.put("avatar", "data:image/png;base64," + avatarBase64);
                Gson gsonAvatar = new Gson();
                String avatarJson = gsonAvatar.toJson(avatarMap);
                Logger.e(TAG, "avatar===" + avatarJson);
                JsCallUtils.callback(webView, permissionCallBackMethod, avatarJson);
            }
        }
        // Returning from the app settings screen opened through EasyPermissions' AppSettingsDialog
        // shows a toast; this check runs no matter which branch ran above.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            Toast.makeText(AppApplication.getAppContext(), R.string.returned_from_app_settings_to_activity, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dispatches title bar taps to the page's JavaScript callbacks named in headerEntity; every
     * case does nothing while headerEntity is null.
     */
    @Override
    @OnClick({R.id.txt_left, R.id.img_left, R.id.txt_right, R.id.img_right, R.id.txt_title, R.id.et_search})
    public void onClick(View v) {
        switch (v.getId()) {
            // With a left part, only its callBackMethod is called, and LeftButtonCallback receives
            // the reply; without one, the page pops and the soft keyboard is hidden.
            case R.id.txt_left:
                if (headerEntity != null) {
                    if (headerEntity.getLeft() != null) {
                        HeaderEntity.LeftBean left = headerEntity.getLeft();
                        if (left.getCallBackMethod() != null && !"".equals(left.getCallBackMethod())) {
                            this.webView.callHandler(left.getCallBackMethod(), null, new LeftButtonCallback(this));
                        }
                    } else {
                        pop();
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                }
                break;
            // A back type pops to backUrl including this page, or pops once, and any
            // callBackMethod is still called afterwards. Without a left part, refreshUrl and
            // animate are this page's own last forward values: after a pop forward with refreshUrl
            // it walks the fragment list from the top, popping each page until the one at baseUrl
            // + refreshUrl, which is reloaded.
            case R.id.img_left:
                Logger.i("left====");
                if (headerEntity != null) {
                    if (headerEntity.getLeft() != null) {
                        HeaderEntity.LeftBean left = headerEntity.getLeft();
                        if (!TextUtils.isEmpty(left.getType()) && "back".equals(left.getType())) {
                            if (!TextUtils.isEmpty(backUrl)) {
                                Logger.i("backurl============");
                                popToBackUrl(true);
                            } else {
                                pop();
                            }
                        }
                        if (left.getCallBackMethod() != null && !"".equals(left.getCallBackMethod())) {
                            webView.callHandler(left.getCallBackMethod(), null, null);
                        }
                    } else {
                        if (!TextUtils.isEmpty(refreshUrl) && "pop".equals(animate)) {
                            Logger.e("backStackEntryCount", "" + getFragmentManager().getBackStackEntryCount());
                            List<Fragment> fragments = getFragmentManager().getFragments();
                            Logger.e("backfragmentssize", "" + fragments.size());
                            for (int i = fragments.size() - 1; i >= 0; i--) {
                                BaseWebviewFragment pageFragment = (BaseWebviewFragment) fragments.get(i);
                                Logger.e("url===", pageFragment.url + "," + refreshUrl);
                                if (pageFragment.url.equals(UrlConfig.baseUrl + refreshUrl)) {
                                    pageFragment.webView.loadUrl(UrlConfig.baseUrl + refreshUrl);
                                    break;
                                } else {
                                    pageFragment.pop();
                                }
                            }
                        } else {
                            pop();
                        }
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                }
                break;
            // Both right controls call the same right callBackMethod with no data and no reply
            // callback.
            case R.id.txt_right:
                if (headerEntity != null) {
                    if (headerEntity.getRight() != null) {
                        HeaderEntity.RightBean right = headerEntity.getRight();
                        if (right.getCallBackMethod() != null && !"".equals(right.getCallBackMethod())) {
                            webView.callHandler(right.getCallBackMethod(), null, null);
                        }
                    }
                }
                break;
            case R.id.img_right:
                if (headerEntity != null) {
                    if (headerEntity.getRight() != null) {
                        HeaderEntity.RightBean right = headerEntity.getRight();
                        if (right.getCallBackMethod() != null && !"".equals(right.getCallBackMethod())) {
                            webView.callHandler(right.getCallBackMethod(), null, null);
                        }
                    }
                }
                break;
            // The title calls its callBackMethod only when the title view type is "title" and the
            // name is non-empty.
            case R.id.txt_title:
                if (headerEntity != null) {
                    if (headerEntity.getTitleView() != null) {
                        HeaderEntity.TitleViewBean titleView = headerEntity.getTitleView();
                        if (titleView.getCallBackMethod() != null) {

                            if (titleView.getType() != null && "title".equals(titleView.getType()) && titleView.getCallBackMethod() != null && !"".equals(titleView.getCallBackMethod())) {
                                webView.callHandler(titleView.getCallBackMethod(), null, null);
                            }

                        }
                    }
                }
                break;
            // Tapping the search field, which setHeader makes unfocusable when a callBackMethod is
            // set, sends the current text to that callback.
            case R.id.et_search:
                Logger.e("et_search" , "et_search");
                if (headerEntity != null) {
                    if (headerEntity.getTitleView() != null) {
                        HeaderEntity.TitleViewBean titleView = headerEntity.getTitleView();

                        if (titleView.getType() != null && "search".equals(titleView.getType()) && titleView.getCallBackMethod() != null && !"".equals(titleView.getCallBackMethod())) {
                            webView.callHandler(titleView.getCallBackMethod(), etSearch.getText().toString(), null);
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments url stays an empty string and hasNavigation stays true.
        if (getArguments() != null) {
            url = getArguments().getString(URL_KEY);
            hasNavigation = getArguments().getBoolean(HAS_NAVIGATION_KEY);
        }
    }

    /**
     * Picks the layout by channel, binds the views, applies the title visibility and configures
     * the WebView; URL loading waits until onActivityCreated. The returned view is wrapped by
     * attachToSwipeBack.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        channel = ChannelUtils.getChannel(_mActivity, "SD");
        View v;
        if (!TextUtils.isEmpty(channel) && ("deqingdoctor").equals(channel)) {
            Logger.i("dq===");
            v = inflater.inflate(R.layout.fragment_base_webview_dq, container, false);
        } else {
            v = inflater.inflate(R.layout.fragment_base_webview, container, false);
        }
        ButterKnife.bind(this, v);
        hostActivity = getActivity();
        Logger.e("hasNavigation", hasNavigation + "");
        setTitleVisible(hasNavigation);
        Logger.e("sysRuntime", "" + AppInfoUtils.getSysRuntime());
        Logger.e("====count====", getChildFragmentManager().getBackStackEntryCount() + "");

        initWebSettings();
        return attachToSwipeBack(v);
    }


    /**
     * Detaches the WebView from its parent before destroying it, stops loading, disables
     * JavaScript, loads about:blank and nulls the field. destroy sits in a catch of Throwable so
     * the dialog, receiver and handler cleanup below still run. Pending location polls are removed
     * because they would otherwise call into the now-null webView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.removeAllViews();

            try {
                webView.destroy();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            webView = null;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (hostActivity != null) {
            hostActivity.unregisterReceiver(broadcastReceiver);
        }
        if (locationHandler != null) {
            locationHandler.removeMessages(REQUEST_LOCATION_POLL);
        }
    }

    /**
     * Polls for a location fix on the looper of the thread that created it, here the one running
     * onActivityCreated. REQUEST_LOCATION_POLL either sends latitude and longitude to
     * permissionCallBackMethod, stops location updates and clears queued polls, or posts itself
     * again 500 ms later. It holds the activity weakly and stops once that activity is gone, but
     * as an inner class it reads the fragment's fields directly.
     */
    class LocationHandler extends Handler {
        WeakReference<Activity> activityRef;

        public LocationHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case REQUEST_LOCATION_POLL:
                    if (latitude != 0) {
                        HashMap<String, String> mapstring = Maps.newHashMapWithExpectedSize(2);
                        mapstring.put("latitude", String.valueOf(latitude));
                        mapstring.put("longitude", String.valueOf(longitude));
                        JsCallUtils.callback(webView, permissionCallBackMethod, new Gson().toJson(mapstring));
                        stopLocation();
                        // Clears any other queued polls, for example from a second location
                        // request made before this fix arrived.
                        locationHandler.removeMessages(REQUEST_LOCATION_POLL);
                    } else {
                        locationHandler.sendEmptyMessageDelayed(REQUEST_LOCATION_POLL, 500);
                    }
                    break;
            }
        }
    }
}
