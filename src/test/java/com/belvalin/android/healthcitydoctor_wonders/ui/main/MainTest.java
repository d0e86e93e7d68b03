/*
 * Checks the main screen's tabs, the appointment screen and how fragments are started over the
 * per-activity event bus, with MainActivity running under Robolectric. Each test sets up
 * LoginActivity first and then builds a MainActivity, whose first fragment is the MainFragment.
 * This test object subscribes to TabSelectedEvent and records each position in tabEvents. Tests
 * register it on the activity bus or on the default bus, depending on where the screen posts.
 * Session tests seed PrefsUtil before the activity lives or dies, and read the values back
 * afterwards.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.main;

import static com.belvalin.android.healthcitydoctor_wonders.Pages.app;
import static com.belvalin.android.healthcitydoctor_wonders.Pages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.belvalin.android.healthcitydoctor_wonders.Pages;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.UrlConfig;
import com.belvalin.android.healthcitydoctor_wonders.ui.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.ui.base.BaseWebviewFragment;
import com.belvalin.android.healthcitydoctor_wonders.ui.login.LoginActivity;
import com.belvalin.android.healthcitydoctor_wonders.ui.login.LoginFragment;
import com.belvalin.android.healthcitydoctor_wonders.ui.view.BottomTabView;
import com.belvalin.android.module.entity.eventbus.StartBrotherEvent;
import com.belvalin.android.module.entity.eventbus.TabSelectedEvent;
import com.belvalin.android.module.utils.PrefsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Positions in the order they are posted; JUnit makes a new test object per test, so each test
     * starts with an empty list.
     */
    private final List<Integer> tabEvents = new ArrayList<>();

    /**
     * Receives tab events only while this object is registered on a bus.
     */
    @Subscribe
    public void onTab(TabSelectedEvent event) {
        tabEvents.add(event.position);
    }

    @Before
    public void logIn() {
        // the login screen builds the page URLs
        Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /**
     * Assumes the MainFragment is the first fragment added to the activity's manager.
     */
    private MainFragment main(MainActivity activity) {
        return (MainFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void fourTabsSwitchPagesAndPostTheTab() {
        MainActivity activity = start();
        MainFragment main = main(activity);
        // The test registers before the click, so the tab event posted on the activity bus is
        // recorded.
        EventBusActivityScope.getDefault(activity).register(this);
        // With the default channel the bottom bar has four tabs, and the home page shows first
        // with the index URL.
        assertEquals(4, main.mBottomBar.getChildCount());
        assertTrue(main.fragments.get(0) instanceof HomeFragment);
        assertFalse(main.fragments.get(0).isHidden());
        assertEquals(UrlConfig.indexUrl, Pages.loaded(Pages.top(activity)));
        assertEquals("医生首页", ((TextView) main.fragments.get(0).getView().findViewById(R.id.txt_title)).getText());

        // Tapping tab 2 hides page 0, shows page 2, loads its URL and posts position 2.
        main.mBottomBar.getChildAt(2).performClick();
        assertTrue(main.fragments.get(0).isHidden());
        assertFalse(main.fragments.get(2).isHidden());
        assertEquals(UrlConfig.qyjmUrl, Pages.loaded(Pages.top(activity)));
        assertEquals(2, (int) tabEvents.get(0));
    }

    @Test
    public void channelsShapeTheTabs() {
        // The channel is set before start, because the tabs are built when the main screen is
        // created.
        Pages.channel("yantaidoctor");
        MainFragment main = main(start());
        // This channel has three tabs: home, qyjm and person.
        assertEquals(3, main.mBottomBar.getChildCount());
        assertTrue(main.fragments.get(0) instanceof HomeFragment);
        assertTrue(main.fragments.get(1) instanceof QyjmFragment);
        assertTrue(main.fragments.get(2) instanceof PersonFragment);

        // In this channel tab 1 is closed.
        Pages.channel("deqingdoctor");
        main = main(start());
        // The tap only shows a toast; the selection stays on 0 and page 1 stays hidden.
        main.mBottomBar.getChildAt(1).performClick();
        idle();
        assertEquals("模块未开放", ShadowToast.getTextOfLatestToast());
        assertEquals(0, main.mBottomBar.getCurrentItemPosition());
        assertTrue(main.fragments.get(1).isHidden());
        assertFalse(main.fragments.get(0).isHidden());
    }

    @Test
    public void unreadCountBadge() {
        BottomTabView tab = (BottomTabView) main(start()).mBottomBar.getChildAt(0);
        // Child 1 of a tab is its unread badge.
        TextView badge = (TextView) tab.getChildAt(1);
        // Counts above 99 show as 99+; zero hides the badge.
        tab.setUnreadCount(120);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("99+", badge.getText().toString());
        tab.setUnreadCount(0);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void destroyingMainEndsTheSession() throws Exception {
        // Each read below uses a default that differs from the expected value, so a match proves
        // the value was written on destroy.
        PrefsUtil.put(app(), "cookie", "sid=1");
        PrefsUtil.put(app(), "onLineTime", 500L);
        PrefsUtil.put(app(), "isLogin", true);
        File cached = new File(app().getCacheDir(), "page.tmp");
        assertTrue(cached.createNewFile());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Destroying the main screen blanks the cookie, resets the online time, logs out and
        // deletes files in the cache directory.
        controller.pause().stop().destroy();
        assertEquals("", PrefsUtil.get(app(), "cookie", "x"));
        assertEquals(0L, PrefsUtil.get(app(), "onLineTime", 1L));
        assertEquals(false, PrefsUtil.get(app(), "isLogin", true));
        assertFalse(cached.exists());
    }

    @Test
    public void rotationKeepsTheSessionAndTheAppointmentPages() {
        PrefsUtil.put(app(), "isLogin", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The appointment screen is started before recreating, so it comes back as fragment 1
        // after the state is restored.
        EventBusActivityScope.getDefault(controller.get()).post(new StartBrotherEvent(YyFragment.newInstance()));
        controller.recreate();
        assertEquals(true, PrefsUtil.get(app(), "isLogin", false));
        YyFragment yy = (YyFragment) controller.get().getSupportFragmentManager().getFragments().get(1);
        // The restored appointment pages keep their three URLs.
        assertEquals(UrlConfig.ysgrsyUrl, ((BaseWebviewFragment) yy.fragments[0]).url);
        assertEquals(UrlConfig.yyjcUrl, ((BaseWebviewFragment) yy.fragments[1]).url);
        assertEquals(UrlConfig.yycwUrl, ((BaseWebviewFragment) yy.fragments[2]).url);
    }

    @Test
    public void siblingStartsFromTheActivityBus() {
        MainActivity activity = start();
        BaseWebviewFragment page = BaseWebviewFragment.newInstance(UrlConfig.baseUrl + "/a.html", true);
        // A StartBrotherEvent starts its page over the main screen as fragment 1 and hides the
        // main screen.
        EventBusActivityScope.getDefault(activity).post(new StartBrotherEvent(page));
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertSame(page, fragments.get(1));
        assertTrue(fragments.get(0).isHidden());

        YyFragment yy = YyFragment.newInstance();
        // Posting a bare fragment also starts it, here as fragment 2.
        EventBusActivityScope.getDefault(activity).post(yy);
        assertSame(yy, activity.getSupportFragmentManager().getFragments().get(2));

        // The login screen answers both forms too, above its LoginFragment.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SupportFragment bare = BaseWebviewFragment.newInstance(UrlConfig.baseUrl + "/b.html", true);
        EventBusActivityScope.getDefault(login).post(bare);
        EventBusActivityScope.getDefault(login).post(new StartBrotherEvent(
                BaseWebviewFragment.newInstance(UrlConfig.baseUrl + "/c.html", true)));
        fragments = login.getSupportFragmentManager().getFragments();
        assertTrue(fragments.get(0) instanceof LoginFragment);
        assertSame(bare, fragments.get(1));
        // The page started last is on top and has loaded c.html.
        assertEquals(UrlConfig.baseUrl + "/c.html", Pages.loaded(Pages.top(login)));
    }

    @Test
    public void appointmentScreenSwitchesItsThreePages() {
        MainActivity activity = start();
        YyFragment yy = YyFragment.newInstance();
        // Starting the appointment screen loads all three of its pages, showing only the first.
        EventBusActivityScope.getDefault(activity).post(new StartBrotherEvent(yy));
        assertEquals(UrlConfig.ysgrsyUrl, Pages.loaded((BaseWebviewFragment) yy.fragments[0]));
        assertEquals(UrlConfig.yyjcUrl, Pages.loaded((BaseWebviewFragment) yy.fragments[1]));
        assertEquals(UrlConfig.yycwUrl, Pages.loaded((BaseWebviewFragment) yy.fragments[2]));
        assertFalse(yy.fragments[0].isHidden());
        assertTrue(yy.fragments[1].isHidden());

        // This tab event goes to the default bus. Unregistering in finally keeps the process-wide
        // bus from holding this object after the test.
        EventBus.getDefault().register(this);
        try {
            yy.bottomBar.getChildAt(1).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(yy.fragments[0].isHidden());
        assertFalse(yy.fragments[1].isHidden());
        // The click posts position 1 and swaps the shown page.
        assertEquals(1, (int) tabEvents.get(0));
    }
}
