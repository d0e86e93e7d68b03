/*
 * Each test builds the pieces it needs with Robolectric and checks one behaviour. Logging is
 * checked through ShadowLog's captured lines. The swipe-back test feeds synthetic touch events to
 * the swipe layout. The QR test paints a generated code into a fake camera frame and hands it to
 * the preview callback.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belvalin.android.healthcitydoctor_wonders.ui.base.BaseBackActivity;
import com.belvalin.android.healthcitydoctor_wonders.ui.login.LoginActivity;
import com.belvalin.android.healthcitydoctor_wonders.ui.view.LoadingDialog;
import com.belvalin.android.module.BaseModule;
import com.belvalin.android.module.BaseModuleApplication;
import com.belvalin.android.module.entity.ConfigOption;
import com.belvalin.android.module.utils.Logger;
import com.belvalin.android.module.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** The module library as the app joins it: start, logging, loading dialog, swipe-back, QR scan. */
@RunWith(RobolectricTestRunner.class)
public class ModuleTest {

    @Test
    public void startSetsContextAndLoggerFollowsDebug() {
        // The application start has already set the module context and base URL before any test
        // runs.
        assertSame(RuntimeEnvironment.getApplication(), BaseModuleApplication.getContext());
        assertEquals(UrlConfig.baseUrl, BaseModuleApplication.baseUrl);
        // The adapters are cleared before each initialisation so that an adapter from an earlier
        // start cannot log regardless of the debug flag.
        com.orhanobut.logger.Logger.clearLogAdapters();
        BaseModule.getInstance().initializeWithOption(RuntimeEnvironment.getApplication(),
                new ConfigOption(UrlConfig.baseUrl, true, ""));
        Logger.e("T", "msg-on");
        assertTrue(logged("msg-on"));
        com.orhanobut.logger.Logger.clearLogAdapters();
        BaseModule.getInstance().initializeWithOption(RuntimeEnvironment.getApplication(),
                new ConfigOption(UrlConfig.baseUrl, false, ""));
        Logger.e("T", "msg-off");
        assertFalse(logged("msg-off"));
    }

    /**
     * Returns true if any captured log message contains the text as a substring.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loadingDialogShowsOrHidesMessage() {
        // The dialog needs an activity window, so a fully set-up LoginActivity hosts it.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity).setMessage("加载中");
        dialog.show();
        TextView text = dialog.findViewById(R.id.textview);
        assertEquals("加载中", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        // An empty message hides the text view instead of showing blank text.
        dialog.setMessage("");
        assertEquals(View.GONE, text.getVisibility());
    }

    @Test
    public void leftEdgeSwipeFinishesBackActivity() {
        BaseBackActivity far = Robolectric.buildActivity(BaseBackActivity.class).setup().get();
        swipe(far, 200);
        assertFalse(far.isFinishing());
        BaseBackActivity edge = Robolectric.buildActivity(BaseBackActivity.class).setup().get();
        swipe(edge, 5);
        assertTrue(edge.isFinishing());
    }

    private static void swipe(BaseBackActivity activity, float fromX) {
        // Runs pending main-looper work so the layout is measured before the touches arrive.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The x values are the start, two moves and the release. From 5 they are 5, 100, 250 and
        // 250, a drag of 245 px.
        float[] xs = {fromX, fromX + 95, fromX + 245, fromX + 245};
        for (int i = 0; i < actions.length; i++) {
            // Events are 10 ms apart at a fixed y of 100 with no meta state, and each is recycled
            // after dispatch.
            MotionEvent ev = MotionEvent.obtain(t, t + i * 10, actions[i], xs[i], 100, 0);
            activity.getSwipeBackLayout().dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    @Test
    public void scannedQrCodeIsReturned() throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The private camera field is read by reflection so that its shadow can deliver a frame.
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        // The buffer is sized as NV21, 640*480*3/2 = 460800 bytes, and filled with 255 so that the
        // Y plane is white. The 640 row stride assumes the camera reports a 640x480 preview size.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // The encoder's 300x300 matrix includes the quiet zone, which stays white in the frame.
        BitMatrix qr = new QRCodeWriter().encode("hello", BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (qr.get(x, y)) {
                    // Dark modules are written as 0 with an offset that centres the code:
                    // (640-300)/2 = 170 and (480-300)/2 = 90.
                    frame[(y + 90) * 640 + x + 170] = 0;
                }
            }
        }
        // Delivers the frame straight to onPreviewFrame, so the result is set before the asserts.
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("hello", shadowOf(activity).getResultIntent().getStringExtra("qr_scan_result"));
    }
}
