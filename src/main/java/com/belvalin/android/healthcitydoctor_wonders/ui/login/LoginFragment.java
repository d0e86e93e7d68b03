/*
 * Login screen built on the shared web-view fragment. It loads UrlConfig.loginUrl and shows a
 * guide image, which a GuideHideTimer slides away after three seconds, unless the screen was
 * opened after logout. It also rebuilds every UrlConfig page URL from the saved server address.
 * newInstance packs the arguments, onCreate reads them, and onCreateView registers on the
 * activity-scoped event bus, whose subscribers push the requested fragments onto this fragment's
 * stack. onDestroy unregisters from the bus and cancels the timer. For the dayidoctor channel, a
 * settings icon opens SetServerFragment.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.UrlConfig;
import com.belvalin.android.healthcitydoctor_wonders.ui.base.BaseWebviewFragment;
import com.belvalin.android.healthcitydoctor_wonders.util.ImageUtil;
import com.belvalin.android.module.entity.eventbus.StartBrotherEvent;
import com.belvalin.android.module.utils.Logger;
import com.belvalin.android.module.utils.PrefsUtil;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginFragment extends BaseWebviewFragment {

    public static final String LOGIN_OUT_KEY = "LOGINOUT";

    /**
     * True when the screen was opened after logout; in that case the guide image is not made
     * visible.
     */
    private boolean loginOut = false;
    /**
     * Kept so that onDestroy can cancel a countdown that is still running.
     */
    CountDownTimer guideTimer;

    /**
     * Reads the saved server address, defaulting to the current baseUrl, and builds each page URL
     * by appending a path resource; for example, loginUrl becomes the address followed by the
     * loginPath string.
     */
    private void updateServerUrls() {
        String url = (String) PrefsUtil.get(AppApplication.getAppContext(), "serverUrl", UrlConfig.baseUrl);
        UrlConfig.baseUrl = url;
        UrlConfig.loginUrl = url + getString(R.string.loginPath);
        UrlConfig.indexUrl = url + getString(R.string.reportPath);
        UrlConfig.orderUrl = url + getString(R.string.reservePath);
        UrlConfig.qyjmUrl = url + getString(R.string.qyjmPath);
        UrlConfig.selfCenterUrl = url + getString(R.string.personPath);
    }

    public static LoginFragment newInstance(String url, boolean hasNavigation, boolean loginOut) {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        args.putString(URL_KEY, url);
        args.putBoolean(HAS_NAVIGATION_KEY, hasNavigation);
        args.putBoolean(LOGIN_OUT_KEY, loginOut);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadInitialUrl() {
        Logger.e("login========",UrlConfig.loginUrl);
        webView.loadUrl(UrlConfig.loginUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment is built without newInstance; the fields then keep their
        // defaults, so loginOut stays false.
        if (getArguments() != null) {
            url = getArguments().getString(URL_KEY);
            hasNavigation = getArguments().getBoolean(HAS_NAVIGATION_KEY);
            loginOut = getArguments().getBoolean(LOGIN_OUT_KEY);
            // newInstance never sets these two keys, so getBundle returns null for them unless
            // another caller supplies them.
            pushBundle = getArguments().getBundle(JPUSH_BUNDLE_KEY);
            extraBundle = getArguments().getBundle(HX_BUNDLE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registering on the activity-scoped bus lets the @Subscribe methods below receive events
        // posted within this activity.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        if (!loginOut) {
            imgGuide.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(getActivity(), imgGuide, R.drawable.guide);
        }

        // hides the guide image after three seconds
        guideTimer = new GuideHideTimer(this, 3000, 3000);
        // Started even after logout; onFinish then sets GONE on an image that this method never
        // made visible.
        guideTimer.start();

        // Runs each time the view is created, so the page URLs always reflect the latest saved
        // preference.
        updateServerUrls();

        // Only the dayidoctor channel gets the server-setting icon, which starts SetServerFragment
        // on top of this screen.
        if (!TextUtils.isEmpty(channel) && "dayidoctor".equals(channel)){
            settingImageview.setVisibility(View.VISIBLE);
            settingImageview.setOnClickListener(v -> {
                Logger.log("setting======");
                start(SetServerFragment.newInstance());
            });

        }

        // Swipe-back is disabled because LoginActivity loads this fragment as its root.
        setSwipeBackEnable(false);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView so that the bus stops delivering events to a
        // destroyed fragment.
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
        EventBus.getDefault().unregister(this);
        if (guideTimer != null) {
            guideTimer.cancel();
        }
    }

    @Subscribe
    public void startBrother(StartBrotherEvent event) {
        start(event.targetFragment);
    }

    @Subscribe
    public void startBrotherFragment(SupportFragment targetFragment) {
        // Lets a bare SupportFragment posted on the bus be started directly.
        start(targetFragment);
    }

    @Subscribe
    public void startBrotherFragment(SupportFragment targetFragment,int requestCode) {
        startForResult(targetFragment,requestCode);
    }

}
