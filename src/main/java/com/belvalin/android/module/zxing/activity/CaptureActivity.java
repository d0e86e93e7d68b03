/*
 * Opens the default camera while resumed, shows its preview on a SurfaceView built in code, and
 * tries to decode a QR code from each preview frame. The camera's lifetime (onResume/onPause) and
 * the surface's lifetime (surface callbacks) run apart, so the preview starts from whichever side
 * arrives second: hasSurface marks the surface, and a non-null camera marks the camera. The first
 * frame that decodes sets RESULT_OK with the text and finishes the activity.
 */
package com.belvalin.android.module.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫码：显示相机预览，逐帧识别二维码，识别到后以 RESULT_OK 返回，文本在 "qr_scan_result"
 */

public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * One reader is reused for every frame; the finally block in onPreviewFrame resets it after
     * each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private SurfaceHolder holder;
    /**
     * Set and cleared only by the surface callbacks; onResume reads it to decide whether the
     * preview can start at once.
     */
    private boolean hasSurface;
    private Camera camera;
    /**
     * Read once each time the camera opens; every frame is assumed to have exactly these
     * dimensions.
     */
    private Camera.Size previewSize;

    /**
     * 由 Fragment 打开，结果回到该 Fragment 的 onActivityResult
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), CaptureActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        holder = surfaceView.getHolder();
        // Without this registration surfaceCreated never runs, so the preview would start only if
        // the surface were already marked.
        holder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            // 相机被占用或无权限
            finish();
            // Returning leaves camera null, so onPause and surfaceCreated both skip it.
            return;
        }
        previewSize = camera.getParameters().getPreviewSize();
        // The callback is installed before startPreview so that the first frame is already
        // delivered to onPreviewFrame.
        camera.setPreviewCallback(this);
        // When the surface does not exist yet, surfaceCreated starts the preview later instead.
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared before stopping so that no frame arrives for a released
            // camera. Setting camera to null stops surfaceCreated from starting it again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void startPreview() {
        try {
            // setPreviewDisplay can throw IOException; the activity then closes without a result.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        hasSurface = true;
        // camera is null before onResume, after onPause, or when opening failed.
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        hasSurface = false;
    }

    /**
     * 预览帧（NV21）：取整帧的亮度平面识别二维码
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Frames can still arrive between finish() and onPause; this guard keeps a second frame
        // from setting the result again.
        if (isFinishing()) {
            return;
        }
        // In NV21 the first width*height bytes are the Y plane, so only that part is read,
        // uncropped and not mirrored. For example, a 640x480 frame holds 460800 bytes, of which
        // 307200 are luminance.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height,
                0, 0, previewSize.width, previewSize.height, false);
        try {
            // A frame with no readable code throws a ReaderException subclass, which is caught
            // below.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            setResult(RESULT_OK, new Intent().putExtra("qr_scan_result", result.getText()));
            finish();
        } catch (ReaderException e) {
            // 本帧没有可识别的二维码，等下一帧
        } finally {
            reader.reset();
        }
    }
}
