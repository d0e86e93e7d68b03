/*
 * Robolectric tests of the login screen, driven the way the web page drives it. launch() builds
 * LoginActivity through its full lifecycle, by default from the launcher intent, and login() takes
 * the first fragment as the login page. Pages.call sends bridge messages as the page would. Each
 * test then checks preferences, UrlConfig fields, loaded URLs and the next started activity.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static com.belvalin.android.healthcitydoctor_wonders.Pages.app;
import static com.belvalin.android.healthcitydoctor_wonders.Pages.call;
import static com.belvalin.android.healthcitydoctor_wonders.Pages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;

import com.belvalin.android.healthcitydoctor_wonders.ui.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.ui.base.BaseWebviewFragment;
import com.belvalin.android.healthcitydoctor_wonders.ui.login.LoginActivity;
import com.belvalin.android.healthcitydoctor_wonders.ui.login.LoginFragment;
import com.belvalin.android.healthcitydoctor_wonders.ui.login.SetServerFragment;
import com.belvalin.android.module.utils.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * setup() takes the activity through create, start and resume, so the fragment's view and web
     * view exist on return.
     */
    private LoginActivity launch(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private LoginActivity launch() {
        // Uses the package manager's launch intent, so the intent matches what the launcher would
        // send.
        return launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    private LoginFragment login(LoginActivity activity) {
        // Relies on the login fragment being the first fragment added.
        return (LoginFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void launchShowsLoginPageAndGuideForThreeSeconds() {
        LoginFragment page = login(launch());
        assertEquals(UrlConfig.baseUrl + "/login.html", Pages.loaded(page));
        assertEquals(View.VISIBLE, page.imgGuide.getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.setting_imageview).getVisibility());
        Pages.idleFor(3000);
        assertEquals(View.GONE, page.imgGuide.getVisibility());

        // A start with the isLogout extra skips the guide entirely.
        LoginFragment afterLogout = login(launch(new Intent(app(), LoginActivity.class).putExtra("isLogout", true)));
        assertEquals(View.GONE, afterLogout.imgGuide.getVisibility());
    }

    @Test
    public void serverSettingRebuildsUrlsAndRestarts() {
        // baseUrl is a static field that this test changes; it is saved here and restored in
        // finally so that later tests get the default.
        String defaultUrl = UrlConfig.baseUrl;
        try {
            // The "dayidoctor" channel is what makes the settings icon visible.
            Pages.channel("dayidoctor");
            LoginActivity activity = launch();
            LoginFragment page = login(activity);
            assertEquals(View.VISIBLE, page.getView().findViewById(R.id.setting_imageview).getVisibility());
            page.getView().findViewById(R.id.setting_imageview).performClick();
            // The server settings page is pushed as the second fragment and is prefilled with the
            // current base URL.
            SetServerFragment setServer = (SetServerFragment) activity.getSupportFragmentManager().getFragments().get(1);
            EditText address = setServer.getView().findViewById(R.id.setserver_edittext);
            assertEquals(defaultUrl, address.getText().toString());

            // Spaces on both sides check that the address is trimmed before it is saved and used.
            address.setText(" http://localhost:9090 ");
            setServer.getView().findViewById(R.id.setserver_btn).performClick();
            assertEquals("http://localhost:9090", PrefsUtil.get(app(), "serverUrl", ""));
            // Every page URL is rebuilt from the new base plus its fixed path, and the activity
            // then restarts itself as LoginActivity.
            assertEquals("http://localhost:9090/login.html", UrlConfig.loginUrl);
            assertEquals("http://localhost:9090/report.html", UrlConfig.indexUrl);
            assertEquals("http://localhost:9090/reserve.html", UrlConfig.orderUrl);
            assertEquals("http://localhost:9090/qyjm.html", UrlConfig.qyjmUrl);
            assertEquals("http://localhost:9090/person.html", UrlConfig.selfCenterUrl);
            assertTrue(activity.isFinishing());
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            // the next start reads the saved address
            UrlConfig.baseUrl = defaultUrl;
            // Because the static base was reset just before, this launch can get the saved address
            // only from the serverUrl preference.
            assertEquals("http://localhost:9090/login.html", Pages.loaded(login(launch())));
        } finally {
            UrlConfig.baseUrl = defaultUrl;
        }
    }

    @Test
    public void gotoHomeSavesLoginAndOpensMain() throws Exception {
        // Credentials saved beforehand must reach the page through the initLoginInfo(...) script
        // run at start.
        PrefsUtil.put(app(), "userName", "doc");
        PrefsUtil.put(app(), "password", "pw");
        LoginActivity activity = launch();
        LoginFragment page = login(activity);
        assertTrue(Pages.js(page).startsWith("initLoginInfo("));
        assertTrue(Pages.js(page).contains("\"username\":\"doc\""));
        assertTrue(Pages.js(page).contains("\"password\":\"pw\""));

        // The cookie is set for loginUrl before gotoHome so that the handler can copy it into the
        // "cookie" preference.
        CookieManager.getInstance().setCookie(UrlConfig.loginUrl, "sid=42");
        // The JSON key isSavaPass is stored under the preference isSavePass. dysj is sent as the
        // number 600 and read back as an int, and isLogin becomes true.
        call(page, "gotoHome", "{\"username\":\"doc2\",\"password\":\"pw2\",\"isSavaPass\":\"true\","
                + "\"isAutoLogin\":\"true\",\"cover_url\":\"/c.png\",\"dysj\":600}");
        assertEquals("doc2", PrefsUtil.get(app(), "userName", ""));
        assertEquals("pw2", PrefsUtil.get(app(), "password", ""));
        assertEquals("true", PrefsUtil.get(app(), "isSavePass", ""));
        assertEquals("true", PrefsUtil.get(app(), "isAutoLogin", ""));
        assertEquals("/c.png", PrefsUtil.get(app(), "cover_url", ""));
        assertEquals(600, PrefsUtil.get(app(), "dysj", 0));
        assertEquals(true, PrefsUtil.get(app(), "isLogin", false));
        assertTrue(((String) PrefsUtil.get(app(), "cookie", "")).contains("sid=42"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushFromLoginPageOpensPageOverIt() throws Exception {
        LoginActivity activity = launch();
        // A forward of type H5 pushes the page over the login fragment, which stays in place but
        // hidden.
        call(login(activity), "forward", "{\"type\":\"H5\",\"toPage\":\"/register.html\"}");
        BaseWebviewFragment pushed = Pages.top(activity);
        assertEquals(UrlConfig.baseUrl + "/register.html", Pages.loaded(pushed));
        assertTrue(login(activity).isHidden());
    }

    @Test
    public void logoutBroadcastReturnsToLogin() {
        // isAutoLogin is set first so the test can show that the logout broadcast clears it.
        PrefsUtil.put(app(), "isAutoLogin", "true");
        LoginActivity activity = launch();
        app().sendBroadcast(new Intent("com.wonder.sendBroadCast"));
        // Runs the main looper so that the broadcast is delivered before the checks.
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isLogout", false));
        assertTrue(activity.isFinishing());
        // The stored value must read as the empty string, not the "x" default.
        assertEquals("", PrefsUtil.get(app(), "isAutoLogin", "x"));
        // finish() has been requested, but the test does not drive the lifecycle on to destroy.
        assertFalse(activity.isDestroyed());
    }
}
