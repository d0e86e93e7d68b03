/*
 * Shows a web page tab in a web view from BaseWebviewFragment, with swipe-back off and a white
 * title on the title bar colour. newInstance puts the URL and navigation flag in the arguments
 * bundle. onCreate reads them back into the inherited url and hasNavigation after super.onCreate,
 * and loadInitialUrl loads url into this class's bound webView.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.ui.base.BaseWebviewFragment;

public class TreatmentFragment extends BaseWebviewFragment {

	@BindView(R.id.webView)
	public BridgeWebView webView;

	public TreatmentFragment() {
		// Required empty public constructor
	}

	public static TreatmentFragment newInstance(String url, boolean hasNavigation) {
		TreatmentFragment fragment = new TreatmentFragment();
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
	public void onCreate(Bundle savedInstanceState) {
		// If the arguments are missing, url and hasNavigation keep whatever the base class gave
		// them.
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
		View view = super.onCreateView(inflater, container, savedInstanceState);
		Resources res = AppApplication.getAppContext().getResources();
		txtTitle.setTextColor(res.getColor(R.color.white));
		llTitle.setBackgroundColor(res.getColor(R.color.bg_title));
		return view;
	}

}
