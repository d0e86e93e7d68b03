/*
 * Shows a web page tab in a web view built by BaseWebviewFragment. newInstance packs the URL and
 * navigation flag into the arguments, and onCreate reads them back into the inherited url and
 * hasNavigation fields. loadInitialUrl loads url into this class's own @BindView webView, which
 * PersonFragment_ViewBinding fills. Swipe-back is turned off before the base class creates the
 * view.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.ui.base.BaseWebviewFragment;

public class PersonFragment extends BaseWebviewFragment {

    @BindView(R.id.webView)
    public BridgeWebView webView;

    public PersonFragment() {
        // Required empty public constructor
    }

    public static PersonFragment newInstance(String url, boolean hasNavigation) {
        PersonFragment fragment = new PersonFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        args.putBoolean(HAS_NAVIGATION_KEY, hasNavigation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadInitialUrl() {
        webView.loadUrl(url);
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
        setSwipeBackEnable(false);
        // Unlike the other tab fragments, this one applies no title bar colours after the base
        // view is built.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
