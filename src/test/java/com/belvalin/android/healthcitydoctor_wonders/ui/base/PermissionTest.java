/*
 * Drives the page's nativePermission bridge call on a Robolectric MainActivity and checks what
 * reaches the page. Each test sends a request with a type and the callback name cb through ask. It
 * then plays the other side: an app started for a result, the location listener, or the system
 * permission screen. Finally it compares js(page) with the expected cb(...) call. Tests either
 * grant permissions before asking, or refuse them through denyCamera.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.base;

import static com.belvalin.android.healthcitydoctor_wonders.Pages.app;
import static com.belvalin.android.healthcitydoctor_wonders.Pages.call;
import static com.belvalin.android.healthcitydoctor_wonders.Pages.idle;
import static com.belvalin.android.healthcitydoctor_wonders.Pages.idleFor;
import static com.belvalin.android.healthcitydoctor_wonders.Pages.js;
import static com.belvalin.android.healthcitydoctor_wonders.Pages.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.belvalin.android.healthcitydoctor_wonders.ui.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.ui.login.LoginActivity;
import com.belvalin.android.healthcitydoctor_wonders.utils.TimeUtils;
import com.belvalin.android.module.utils.PrefsUtil;
import com.belvalin.android.module.zxing.activity.CaptureActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private MainActivity activity;
    /**
     * The top web page of the activity; every bridge call and every assertion goes through it.
     */
    private BaseWebviewFragment page;

    @Before
    public void openPage() {
        // The login screen is set up first because it fills in the page URLs that the main
        // screen's pages load.
        Robolectric.buildActivity(LoginActivity.class).setup();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = top(activity);
        // The gallery test writes its picked file under the external storage directory, which
        // needs mounted storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private void ask(String type) throws Exception {
        // For type camera the request is {"type":"camera","callBackMethod":"cb"}. The type is
        // pasted in unescaped, so it must hold no quote.
        call(page, "nativePermission", "{\"type\":\"" + type + "\",\"callBackMethod\":\"cb\"}");
    }

    /** The app that was started for a result answers. */
    private ShadowActivity.IntentForResult answer(String action, int resultCode, Intent data) {
        // This takes the intent off the queue, so each call uses up one started activity; with
        // none started, started is null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        return started;
    }

    @Test
    public void versionOnlineTimeAndUnreadCount() throws Exception {
        ask("version");
        assertEquals("cb({\"version\":\"1.0\"})", js(page));

        // The resume time is 5 s ago and 3000 ms is already stored, so the total is about 8000 ms
        // and the page gets 8. The pattern also accepts 9 to leave room for timing slack.
        PrefsUtil.put(app(), "onResumeTime", TimeUtils.format(new Date(System.currentTimeMillis() - 5000)));
        PrefsUtil.put(app(), "onLineTime", 3000L);
        ask("onLineTime");
        assertTrue(js(page), js(page).matches("cb\\(\\{\"onLineTime\":[89]\\}\\)"));
        // The default 1L differs from 0, so reading 0 proves the total was reset after it was
        // reported.
        assertEquals(0L, PrefsUtil.get(app(), "onLineTime", 1L));

        // The unread count comes back as a quoted string of the stored value.
        PrefsUtil.put(app(), "isLoginHx", "3");
        ask("getUnReadMsgCount");
        assertEquals("cb(\"3\")", js(page));
    }

    @Test
    public void cameraAndGalleryPhotosReachThePage() throws Exception {
        // Both the camera and storage permissions are granted up front, so no permission dialog
        // stands between the request and the capture intent.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ask("camera");
        // peek leaves the intent queued, so answer can still consume it and check its action.
        Intent capture = shadowOf(activity).peekNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app().getPackageName() + ".FileProvider", output.getAuthority());
        // The bytes are written to the page's photo file before the result arrives; the page then
        // reads that file and sends it as a base64 data URL.
        Files.write(page.photoFile.toPath(), "photo1".getBytes());
        answer(MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, null);
        assertEquals("cb({\"avatar\":\"data:image/png;base64,cGhvdG8x\"})", js(page));

        ask("photoLibrary");
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
        Files.write(picked.toPath(), "picked".getBytes());
        // The gallery answers with a file Uri, and the page reads that file's bytes the same way
        // as the camera photo.
        answer(Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("cb({\"avatar\":\"data:image/png;base64,cGlja2Vk\"})", js(page));
    }

    @Test
    public void qrScanResultReachesThePage() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ask("qrCodeScan");
        Intent scan = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's qr_scan_result extra becomes the code field.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "P-100"));
        assertEquals("cb({\"code\":\"P-100\"})", js(page));

        ask("qrCodeScan");
        // A result with no extra still answers, with an empty code.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent());
        assertEquals("cb({\"code\":\"\"})", js(page));
    }

    @Test
    public void locationFixReachesThePage() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ask("location");
        // The location request creates the client, so the listener can now be fed fixes by hand.
        assertNotNull(page.locationClient);
        String before = js(page);

        AMapLocation failed = new AMapLocation("gps");
        failed.setErrorCode(12);
        failed.setLatitude(1);
        // A fix with a nonzero error code sends nothing, even after 600 ms of idling, so the page
        // script stays as it was.
        page.locationListener.onLocationChanged(failed);
        idleFor(600);
        assertEquals(before, js(page));

        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        page.locationListener.onLocationChanged(fix);
        idleFor(600);
        // Coordinates arrive as strings: 30.25 becomes "30.25".
        assertTrue(js(page), js(page).startsWith("cb({"));
        assertTrue(js(page).contains("\"latitude\":\"30.25\"") && js(page).contains("\"longitude\":\"120.5\""));
    }

    /**
     * Refuses every permission of the last request and lets the main looper run the follow-up.
     */
    private void denyCamera() {
        // the system's permission screen, started for a result
        shadowOf(activity).getNextStartedActivityForResult();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The result is fed straight to the activity with one denial per requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        idle();
    }

    @Test
    public void permanentDenialOffersTheSettings() throws Exception {
        // Nothing is granted and no rationale is set, so the refusal counts as permanent.
        ask("camera");
        int shown = ShadowDialog.getShownDialogs().size();
        denyCamera();
        // Exactly one new dialog appears: the one that offers the settings screen.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button starts the app details settings screen for a result.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult settings = answer(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Activity.RESULT_CANCELED, null);
        // Only the low 16 bits are compared, because a fragment's request code carries the
        // fragment index in the upper bits.
        assertEquals(16061, settings.requestCode & 0xffff);
        // Coming back from settings, even cancelled, shows this toast.
        assertEquals("已从设置页返回", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plainDenialShowsNoSettingsDialog() throws Exception {
        // With a rationale due for both permissions, the refusal is not permanent.
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        ask("camera");
        // the rationale first, then the system asks
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        int shown = ShadowDialog.getShownDialogs().size();
        denyCamera();
        // After an ordinary refusal no further dialog is shown.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
