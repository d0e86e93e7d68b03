/*
 * Hosts the bottom-tab screen: four web page fragments share one container and are switched by a
 * BottomBar. onCreateView reads the channel and tab names first, because initFragments and
 * initBottomBar both depend on them. initFragments either creates and loads the four root
 * fragments or, after recreation, finds the existing ones by class. initBottomBar then adds the
 * tabs, drops the second tab and its list entry for some channels, and hands selection to
 * MainTabListener, which reads fragments, channel and mBottomBar. The fragment also registers on
 * the activity-scoped event bus, so that other fragments can ask it to start pages.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.UrlConfig;
import com.belvalin.android.healthcitydoctor_wonders.jsbridge.JSBridgeHandler;
import com.belvalin.android.healthcitydoctor_wonders.ui.view.BottomBar;
import com.belvalin.android.healthcitydoctor_wonders.ui.view.BottomTabView;
import com.belvalin.android.module.entity.eventbus.StartBrotherEvent;
import com.belvalin.android.module.utils.ChannelUtils;
import com.belvalin.android.module.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面
 * 包含
 * HomeFragment
 * TreatmentFragment
 * QyjmFragment
 * PersonFragment
 */
public class MainFragment extends SupportFragment {
    private static final String TAG = "MainFragment";
    public static final int FIRST_TAB = 0;
    public static final int SECOND_TAB = 1;

    @BindView(R.id.bottomBar)
    public BottomBar mBottomBar;

    /**
     * Ordered to match the bottom bar positions. MainTabListener looks fragments up here by tab
     * position, so the entries must stay aligned with the tabs that were actually added.
     */
    public List<SupportFragment> fragments = new ArrayList<>();
    public String[] tabNames;
    String channel;


    /**
     * Builds the list in tab order. On a fresh start all four are loaded into fl_tab_container
     * with the first one shown. On recreation the fragment manager already holds them, so the
     * existing instances are looked up by class rather than created again.
     */
    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            fragments.clear();
            fragments.add(HomeFragment.newInstance(UrlConfig.indexUrl, false));
            fragments.add(TreatmentFragment.newInstance(UrlConfig.orderUrl, true));
            fragments.add(QyjmFragment.newInstance(UrlConfig.qyjmUrl, true));
            fragments.add(PersonFragment.newInstance(UrlConfig.selfCenterUrl, false));
            SupportFragment[] fragmentArray = new SupportFragment[fragments.size()];
            fragments.toArray(fragmentArray);

            loadMultipleRootFragment(R.id.fl_tab_container, FIRST_TAB, fragmentArray);
        } else {
            // 恢复时查找已存在的Fragment

            fragments.clear();
            fragments.add(findChildFragment(HomeFragment.class));
            fragments.add(findChildFragment(TreatmentFragment.class));
            fragments.add(findChildFragment(QyjmFragment.class));
            fragments.add(findChildFragment(PersonFragment.class));
        }
    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * The register here pairs with the unregister in onDestroyView. tabNames needs at least four
     * entries. For the four listed channels the second tab is not added, and fragments.remove(1)
     * keeps the list aligned, so positions 0, 1 and 2 map to Home, Qyjm and Person.
     * TreatmentFragment is still loaded in the container, but no tab reaches it.
     */
    private void initBottomBar() {
        EventBusActivityScope.getDefault(_mActivity).register(this);

        mBottomBar.addItem(new BottomTabView(_mActivity, R.drawable.bottom_home_blue, tabNames[0]));

        Logger.e(TAG, "channel===" + channel);
        boolean isHideYyTab = "yantaidoctor".equals(channel) || "taizhoudoctor".equals(channel) || "xiangtandoctor".equals(channel) || "rizhaodoctor".equals(channel);
        if (!isHideYyTab) {
            mBottomBar.addItem(new BottomTabView(_mActivity, R.drawable.bottom_yygl_gray, tabNames[1]));
        }

        mBottomBar.addItem(new BottomTabView(_mActivity, R.drawable.bottom_hzgl_gray, tabNames[2]));
        mBottomBar.addItem(new BottomTabView(_mActivity, R.drawable.bottom_grzx_gray, tabNames[3]));

        if (isHideYyTab) {
            fragments.remove(1);
        }

        mBottomBar.setOnTabSelectedListener(new MainTabListener(this));
    }


    /**
     * Consumes the back press by finishing the whole activity, rather than returning to an earlier
     * tab from here.
     */
    @Override
    public boolean onBackPressedSupport() {
        _mActivity.finish();
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        channel = ChannelUtils.getChannel(_mActivity, "SD");
        tabNames = getResources().getStringArray(R.array.bottom_tab_name);
        initFragments(savedInstanceState);
        initBottomBar();
        return view;
    }

    /**
     * The bridge is released when the main screen itself is destroyed, not when only its view is
     * torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        JSBridgeHandler.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    /**
     * 启动同级Fragment
     * eventbus扩展方法
     */
    @Subscribe
    public void startBrother(StartBrotherEvent event) {
        start(event.targetFragment);
    }

    @Subscribe
    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }

    @Subscribe
    public void startBrotherFragment(SupportFragment targetFragment, int requestCode) {

        startForResult(targetFragment, requestCode);
    }
}
