/*
 * Hosts the app's single fragment stack: on a fresh start it inflates activity_main and loads
 * MainFragment as the root into fl_container, while after recreation the Fragmentation library
 * restores the saved stack instead. A public static flag mirrors whether the activity sits between
 * onResume and onPause, so any code can read the foreground state through the class. onDestroy
 * wipes the stored session unless the destroy is only a configuration change.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui;

import android.os.Bundle;

import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.ui.main.MainFragment;
import com.belvalin.android.module.helper.ActivityHelper;
import com.belvalin.android.module.utils.CacheUtil;
import com.belvalin.android.module.utils.PrefsUtil;
import com.belvalin.android.module.utils.StatusBarUtil;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class MainActivity extends SupportActivity {
    private static final String TAG = "MainActivity";

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragments pushed on this activity's stack slide horizontally when they enter and leave.
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    /**
     * Static, so it holds the value from the most recent onResume or onPause of any MainActivity
     * instance, not of one particular instance.
     */
    public static boolean isActivityVisible = false;


    @Override
    protected void onPause() {
        super.onPause();
        isActivityVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityVisible = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setup(this);
        setContentView(R.layout.activity_main);

        // A non-null bundle means the framework is restoring the saved fragments; loading the root
        // again here would stack a second MainFragment on top of the restored one.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }


        ActivityHelper.attach(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A configuration change recreates the activity and keeps the session. Every other destroy
        // ends it: the cookie becomes "", the cache is cleared, online time becomes 0 and the
        // login flag becomes false.
        if (isChangingConfigurations()) {
            return;
        }
        PrefsUtil.put(AppApplication.getAppContext(), "cookie", "");
        CacheUtil.clear(AppApplication.getAppContext());
        PrefsUtil.put(AppApplication.getAppContext(), getString(R.string.onLineTime), 0L);
        PrefsUtil.put(AppApplication.getAppContext(), getString(R.string.isLogin), false);
    }
}
