/*
 * Before each test, the main screen is opened, /a.html is pushed through a forward call, and
 * onPageFinished is fired so that bridge traffic to the page can flow. Tests then send setHeader
 * JSON as the page would and check the header's views. Clicks and search actions call back into
 * the page, which shows up as the last evaluated script.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.base;

import static com.belvalin.android.healthcitydoctor_wonders.Pages.call;
import static com.belvalin.android.healthcitydoctor_wonders.Pages.idle;
import static com.belvalin.android.healthcitydoctor_wonders.Pages.js;
import static com.belvalin.android.healthcitydoctor_wonders.Pages.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.belvalin.android.healthcitydoctor_wonders.ui.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.ui.login.LoginActivity;
import com.belvalin.android.healthcitydoctor_wonders.ui.view.BadgeView;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderTest {
    /**
     * The pushed /a.html page that each test works on.
     */
    private BaseWebviewFragment page;

    @Before
    public void openPage() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        call(top(activity), "forward", "{\"type\":\"H5\",\"toPage\":\"/a.html\"}");
        page = top(activity);
        // the page has loaded: the bridge script is in and calls to the page go out
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, page.url);
    }

    @Test
    public void initShowsOnlyWhatTheHeaderGivesAndClicksCallThePage() throws Exception {
        call(page, "setHeader", "{\"type\":\"init\",\"left\":{\"type\":\"title\",\"title\":\"关闭\"},"
                + "\"right\":{\"type\":\"image\",\"imgName\":\"guide\",\"callBackMethod\":\"onShare\"},"
                + "\"titleView\":{\"type\":\"title\",\"title\":\"详情\",\"callBackMethod\":\"onTitle\"}}");
        assertEquals(View.VISIBLE, page.txtLeft.getVisibility());
        assertEquals("关闭", page.txtLeft.getText().toString());
        assertEquals(View.GONE, page.imgLeft.getVisibility());
        assertEquals(View.VISIBLE, page.imgRight.getVisibility());
        assertNotNull(page.imgRight.getDrawable());
        assertEquals(View.GONE, page.txtRight.getVisibility());
        assertEquals("详情", page.txtTitle.getText().toString());
        assertEquals(View.GONE, page.rlEt.getVisibility());

        // Clicking the right image sends the callBackMethod name to the page as a handler call.
        page.imgRight.performClick();
        assertTrue(js(page).contains("\"handlerName\":\"onShare\""));
        // js() keeps only the last script, so the looper is idled before the second click replaces
        // it.
        idle();
        page.txtTitle.performClick();
        assertTrue(js(page).contains("\"handlerName\":\"onTitle\""));

        // without a type the header only updates: the left title stays
        call(page, "setHeader", "{\"right\":{\"type\":\"title\",\"title\":\"保存\"}}");
        assertEquals(View.VISIBLE, page.txtLeft.getVisibility());
        assertEquals(View.VISIBLE, page.txtRight.getVisibility());
        assertEquals("保存", page.txtRight.getText().toString());
    }

    @Test
    public void searchBoxSendsTheInput() throws Exception {
        call(page, "setHeader", "{\"type\":\"init\",\"titleView\":{\"type\":\"search\",\"placeholder\":\"搜索患者\","
                + "\"searchMethods\":{\"editingdidbegin\":\"onBegin\",\"editingdidend\":\"onSearch\"}}}");
        assertEquals(View.VISIBLE, page.rlEt.getVisibility());
        assertEquals("搜索患者", page.txtHint.getText().toString());
        page.etSearch.setText(" abc ");
        page.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("onSearch({\"inputValue\":\"abc\"})", js(page));
    }

    @Test
    public void imageUrlIsLoadedAndMarkShowsABadge() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/guide.png"));
        AtomicInteger requests = new AtomicInteger();
        // Port 0 picks a free port on loopback; the handler serves the bundled PNG and counts
        // requests.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png);
            }
        });
        server.start();
        try {
            // imgUrl is given together with imgName, and the image must come from the URL.
            // mark:true asks for a badge on the left image.
            call(page, "setHeader", "{\"left\":{\"type\":\"image\",\"imgName\":\"guide\",\"mark\":true,"
                    + "\"imgUrl\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png\"}}");
            // The image loads off the main thread, so this polls up to 100 times 50 ms (about 5
            // s), idling the main looper so that the result can reach the view.
            for (int i = 0; i < 100 && !(page.imgLeft.getDrawable() instanceof GlideBitmapDrawable); i++) {
                Thread.sleep(50);
                idle();
            }
        } finally {
            // Stops at once, with no delay, even if the polling throws.
            server.stop(0);
        }
        // Exactly one request shows the image was fetched once from the URL.
        assertEquals(1, requests.get());
        assertTrue(page.imgLeft.getDrawable() instanceof GlideBitmapDrawable);
        ViewGroup holder = (ViewGroup) page.imgLeft.getParent();
        // The badge is added as the second child of the image's parent.
        assertTrue(holder.getChildAt(1) instanceof BadgeView);
    }
}
