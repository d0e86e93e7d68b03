/*
 * Before each test, the main screen starts with its tab page as the only fragment. push() sends an
 * H5 forward from whatever page is on top and returns the new top. pages() counts fragments, so a
 * count of 3 means the main fragment plus two pushed pages. Tests cover the push, present and pop
 * modes, the three back paths to backUrl, native targets, malformed input, and deferred refresh.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.base;

import static com.belvalin.android.healthcitydoctor_wonders.Pages.app;
import static com.belvalin.android.healthcitydoctor_wonders.Pages.call;
import static com.belvalin.android.healthcitydoctor_wonders.Pages.idle;
import static com.belvalin.android.healthcitydoctor_wonders.Pages.loaded;
import static com.belvalin.android.healthcitydoctor_wonders.Pages.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.UrlConfig;
import com.belvalin.android.healthcitydoctor_wonders.ui.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.ui.login.LoginActivity;
import com.belvalin.android.module.utils.PrefsUtil;

import homeland.wanda.com.mylibrary.SDKMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private MainActivity activity;

    @Before
    public void startMain() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private BaseWebviewFragment push(String page) throws Exception {
        // The forward is sent from the current top page, so each push stacks on the last.
        call(top(activity), "forward", "{\"type\":\"H5\",\"toPage\":\"" + page + "\"}");
        idle();
        return top(activity);
    }

    private int pages() {
        return activity.getSupportFragmentManager().getFragments().size();
    }

    @Test
    public void pushPresentAndPopToAPage() throws Exception {
        BaseWebviewFragment a = push("/a.html");
        assertEquals(UrlConfig.baseUrl + "/a.html", loaded(a));
        // A default push hides the page below rather than removing it.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0).isHidden());
        BaseWebviewFragment b = push("/b.html?id=1");
        assertEquals(3, pages());

        // With "present", no fragment is added; the top page b loads the new URL itself.
        call(b, "forward", "{\"type\":\"H5\",\"toPage\":\"/b2.html\",\"animate\":\"present\"}");
        assertSame(b, top(activity));
        assertEquals(UrlConfig.baseUrl + "/b2.html", loaded(b));

        // With "pop", the stack returns to a even though toPage carries a query that a was never
        // loaded with, and a loads refreshUrl rather than toPage.
        call(b, "forward", "{\"type\":\"H5\",\"toPage\":\"/a.html?x=2\",\"animate\":\"pop\",\"refreshUrl\":\"/a.html?fresh=1\"}");
        assertSame(a, top(activity));
        assertEquals(UrlConfig.baseUrl + "/a.html?fresh=1", loaded(a));
    }

    @Test
    public void backKeySwipeAndBackImagePopToTheBackUrl() throws Exception {
        push("/a.html");
        push("/b.html");
        BaseWebviewFragment c = push("/c.html");
        call(c, "setHeader", "{\"left\":{\"type\":\"back\",\"backUrl\":\"/a.html\"}}");
        activity.onBackPressed();
        assertEquals(UrlConfig.baseUrl + "/a.html", top(activity).url);
        assertEquals(2, pages());

        push("/b.html");
        c = push("/c.html");
        call(c, "setHeader", "{\"left\":{\"type\":\"back\",\"backUrl\":\"/a.html\"}}");
        View layout = c.getView();
        int width = layout.getWidth();
        assertTrue(width > 0);
        touch(layout, MotionEvent.ACTION_DOWN, 2);
        // The drag starts 2 px from the left edge and moves 35% of the page width. For a 400 px
        // width that is a move to x = 142.
        touch(layout, MotionEvent.ACTION_MOVE, 2 + width * 0.35f);
        assertEquals(UrlConfig.baseUrl + "/a.html", top(activity).url);
        assertEquals(2, pages());

        push("/b.html");
        c = push("/c.html");
        call(c, "setHeader", "{\"left\":{\"type\":\"back\",\"backUrl\":\"/b.html\"}}");
        c.imgLeft.performClick();
        idle();
        assertEquals(UrlConfig.baseUrl + "/b.html", top(activity).url);
        assertEquals(3, pages());
    }

    /**
     * Each event has its down time equal to its event time, y fixed at 100, and no meta state.
     */
    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 100, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void nativeForwards() throws Exception {
        PrefsUtil.put(app(), "password", "pw");
        PrefsUtil.put(app(), "isAutoLogin", "true");
        call(top(activity), "forward", "{\"type\":\"native\",\"toPage\":\"provideAged\",\"params\":{\"identifyNum\":\"330102\"}}");
        Intent aged = shadowOf(activity).getNextStartedActivity();
        assertEquals(SDKMainActivity.class.getName(), aged.getComponent().getClassName());
        assertEquals("330102", aged.getStringExtra("idCard"));

        call(top(activity), "forward", "{\"type\":\"native\",\"toPage\":\"login\"}");
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isLogout", false));
        assertTrue(activity.isFinishing());
        assertEquals("", PrefsUtil.get(app(), "password", "x"));
        assertEquals("", PrefsUtil.get(app(), "isAutoLogin", "x"));
    }

    @Test
    public void malformedForwardChangesNothing() throws Exception {
        String before = loaded(top(activity));
        call(top(activity), "forward", "{not json");
        call(top(activity), "forward", "{\"type\":\"H5\"}");
        assertEquals(1, pages());
        assertEquals(before, loaded(top(activity)));
    }

    @Test
    public void registeredPageRefreshesWhenItBecomesVisible() throws Exception {
        call(top(activity), "refreshPage", "{\"pageUrl\":\"/a.html\",\"refreshUrl\":\"/a.html?fresh=1\"}");
        assertEquals(1, AppApplication.getInstance().getRefreshPages().size());
        BaseWebviewFragment a = push("/a.html");
        assertEquals(UrlConfig.baseUrl + "/a.html?fresh=1", loaded(a));
        assertTrue(AppApplication.getInstance().getRefreshPages().isEmpty());
    }
}
