/*
 * Shows three web pages in one container, switched by a horizontal tab bar. onCreateView binds the
 * views and then either creates the three BaseWebviewFragment pages and loads them, or on
 * recreation takes them back from the child fragment manager. Only after that does initBottomBar
 * attach YyTabListener, which indexes the fragments array by tab position. The array order,
 * FIRST_TAB to THIRD_TAB, must therefore match the order in which the tabs are added.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.UrlConfig;
import com.belvalin.android.healthcitydoctor_wonders.ui.base.BaseWebviewFragment;
import com.belvalin.android.healthcitydoctor_wonders.ui.view.AppointmentTabView;
import com.belvalin.android.healthcitydoctor_wonders.ui.view.BottomBarHorizontal;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 预约：挂号、检查、床位
 */
public class YyFragment extends SupportFragment {
	public static final int FIRST_TAB = 0;
	public static final int SECOND_TAB = 1;
	public static final int THIRD_TAB = 2;
	private static final int TAB_LIMIT = 10;
	private BottomBarHorizontal tabBar;

	/**
	 * Indexed by tab position 0 to 2. It is filled in onCreateView before the listener that reads
	 * it is attached.
	 */
	SupportFragment[] fragments = new SupportFragment[3];

	@BindView(R.id.fl_tab_container)
	FrameLayout flTabContainer;

	@BindView(R.id.bottomBar)
	BottomBarHorizontal bottomBar;


	private BaseWebviewFragment firstFragment;
	private BaseWebviewFragment secondFragment;
	private BaseWebviewFragment thirdFragment;


	public YyFragment() {
		// Required empty public constructor
	}


	/**
	 * Looks up the same R.id.bottomBar view that ButterKnife bound to bottomBar. The first tab
	 * gets the blue icon and the other two get gray ones, matching FIRST_TAB being the page shown
	 * first.
	 */
	private void initBottomBar(View view) {

		tabBar = view.findViewById(R.id.bottomBar);
		tabBar.addItem(new AppointmentTabView(_mActivity, R.drawable.blue_yygh, "预约挂号"))
				.addItem(new AppointmentTabView(_mActivity, R.drawable.gray_yyjc, "预约检查"))
				.addItem(new AppointmentTabView(_mActivity, R.drawable.gray_yycw, "预约床位"));

		tabBar.setOnTabSelectedListener(new YyTabListener(this));
	}


	public static YyFragment newInstance() {
		return new YyFragment();
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_yy, container, false);
		ButterKnife.bind(this, view);

		// On a fresh start, loadMultipleRootFragment adds all three pages to fl_tab_container and
		// shows FIRST_TAB. The others stay hidden until a tab change shows them.
		if (savedInstanceState == null) {
			firstFragment = BaseWebviewFragment.newInstance(UrlConfig.ysgrsyUrl, true);
			fragments[FIRST_TAB] = firstFragment;
			secondFragment = BaseWebviewFragment.newInstance(UrlConfig.yyjcUrl, true);
			fragments[SECOND_TAB] = secondFragment;
			thirdFragment = BaseWebviewFragment.newInstance(UrlConfig.yycwUrl, true);
			fragments[THIRD_TAB] = thirdFragment;
			loadMultipleRootFragment(R.id.fl_tab_container, FIRST_TAB,
					fragments[FIRST_TAB],
					fragments[SECOND_TAB],
					fragments[THIRD_TAB]);
		} else {
			// The three pages share one class, so each is found by its place among the children.
			fragments[FIRST_TAB] = (SupportFragment) getChildFragmentManager().getFragments().get(FIRST_TAB);
			fragments[SECOND_TAB] = (SupportFragment) getChildFragmentManager().getFragments().get(SECOND_TAB);
			fragments[THIRD_TAB] = (SupportFragment) getChildFragmentManager().getFragments().get(THIRD_TAB);
		}
		initBottomBar(view);
		return view;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * 启动同级Fragment
	 * eventbus扩展方法
	 */
	@Subscribe
	public void startBrotherFragment(SupportFragment targetFragment) {
		start(targetFragment);
	}
}
