/*
 * Base activity whose fragments slide horizontally and can be dismissed by swiping from the left
 * screen edge. Each lifecycle callback runs the parent implementation first and then logs its own
 * name at error level. Subclasses inherit both the edge setting made in onCreate and the logging.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belvalin.android.module.utils.Logger;

import me.yokeyword.fragmentation.SwipeBackLayout;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

public class BaseBackActivity extends SwipeBackActivity {




    /**
     * An instance field built from BaseBackActivity.class, so subclasses still log under
     * "BaseBackActivity" and not under their own class name.
     */
    private String TAG = BaseBackActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Logged before the edge is set, so the log line appears even if the swipe layout setup
        // fails.
        Logger.e(TAG, "onCreate()");
        //边缘触摸处理
        getSwipeBackLayout().setEdgeOrientation(SwipeBackLayout.EDGE_LEFT);


    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Uses the same horizontal animator as MainActivity, so fragment transitions look alike in
        // both activities.
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.e(TAG, "onRestart()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.e(TAG, "onStart()");
    }


    @Override
    protected void onResume() {
        super.onResume();
        Logger.e(TAG, "onResume()");
    }


    @Override
    protected void onPause() {
        super.onPause();
        Logger.e(TAG, "onPause()");
    }


    @Override
    protected void onStop() {
        super.onStop();
        Logger.e(TAG, "onStop()");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.e(TAG, "onDestroy()");
    }
    /**
     * Overridden without change, so it simply delegates to the parent's swipeBackPriority().
     */
    @Override
    public boolean swipeBackPriority() {
        return super.swipeBackPriority();
    }

}
