/*
 * Shows a web page as the first tab of the main screen, using the web view and title bar that
 * BaseWebviewFragment provides. newInstance stores the URL and navigation flag in the arguments
 * bundle. onCreate copies them into the inherited url and hasNavigation fields, and loadInitialUrl
 * loads that url into the inherited webView. Each time the page becomes visible, its title bar is
 * shown with a fixed title.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.ui.base.BaseWebviewFragment;

public class HomeFragment extends BaseWebviewFragment {

    public HomeFragment() {
    }

    /**
     * Arguments go in a Bundle rather than straight into fields, so they come back with the
     * fragment when the system recreates it through the empty constructor.
     */
    public static HomeFragment newInstance(String url, boolean hasNavigation) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        args.putBoolean(HAS_NAVIGATION_KEY, hasNavigation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadInitialUrl() {
        // 加载网页
        webView.loadUrl(url);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        llTitle.setVisibility(View.VISIBLE);
        txtTitle.setText("医生首页");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            url = getArguments().getString(URL_KEY);
            hasNavigation = getArguments().getBoolean(HAS_NAVIGATION_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Swipe-back is switched off before the base class builds the view, and the title bar is
        // coloured only after that build has returned.
        setSwipeBackEnable(false);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Resources res = AppApplication.getAppContext().getResources();
        llTitle.setBackgroundColor(res.getColor(R.color.bg_title));
        return view;
    }
}
