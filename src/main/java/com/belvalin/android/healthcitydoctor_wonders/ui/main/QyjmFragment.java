/*
 * Shows a web page tab with a white title on the title bar colour and its left image hidden.
 * Arguments from newInstance are read back in onCreate into the inherited url and hasNavigation,
 * and loadInitialUrl loads url into this class's bound webView. The class declares
 * EasyPermissions.PermissionCallbacks but defines none of its methods here, so they are inherited
 * from BaseWebviewFragment.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.ui.base.BaseWebviewFragment;

import pub.devrel.easypermissions.EasyPermissions;

public class QyjmFragment extends BaseWebviewFragment implements EasyPermissions.PermissionCallbacks {

	@BindView(R.id.webView)
	public BridgeWebView webView;
	@BindView(R.id.img_left)
	ImageView imgLeft;

	public QyjmFragment() {
		// Required empty public constructor
	}


	public static QyjmFragment newInstance(String url, boolean hasNavigation) {
		QyjmFragment fragment = new QyjmFragment();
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

	/**
	 * The left image is hidden again each time the page becomes visible, after the base class has
	 * done its own visibility handling.
	 */
	@Override
	public void onSupportVisible() {
		super.onSupportVisible();
		imgLeft.setVisibility(View.GONE);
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
		// The title colours are set only after the base class has built the view, which this
		// method then returns.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		Resources res = AppApplication.getAppContext().getResources();
		txtTitle.setTextColor(res.getColor(R.color.white));
		llTitle.setBackgroundColor(res.getColor(R.color.bg_title));
		return view;
	}

}
