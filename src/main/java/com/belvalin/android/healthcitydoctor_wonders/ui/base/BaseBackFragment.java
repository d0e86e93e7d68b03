/*
 * Base fragment for swipe-back screens that adds four services on top of the lifecycle. A
 * first-visible, visible and invisible callback scheme is driven by onResume, onPause and
 * setUserVisibleHint. One-shot AMap location fills latitude, longitude and city. Camera capture
 * and gallery pick are started for result, and runtime permissions go through EasyPermissions.
 * Permission-gated actions check the permission first and otherwise request it with a code, which
 * onPermissionsGranted uses to resume the camera, scan or storage action; hiding the fragment
 * hides the keyboard and releases the location client.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.module.utils.Logger;
import com.belvalin.android.module.zxing.activity.CaptureActivity;

import java.io.File;
import java.util.List;

import me.yokeyword.fragmentation.SwipeBackLayout;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseBackFragment extends SwipeBackFragment implements EasyPermissions.PermissionCallbacks, View.OnClickListener {


    /**
     * Cached in onAttach from getActivity() so subclasses can reach the host activity through a
     * field.
     */
    protected Activity activity;

    private static final String TAG = "BaseBackFragment";

    /**
     * Never reset in this class, so onFirstVisible fires at most once per fragment instance.
     */
    protected boolean fragmentVisible = false; // 是否已回调过 onFirstVisible()

    //权限
    private static final int REQUEST_LOCATION_PERMISSION = 290;

    /**
     * Serves both as the camera permission request code in scanQrCode and as the result code for
     * CaptureActivity, so onPermissionsGranted can launch the scanner under the same code.
     */
    public static final int REQUEST_CAPTURE = 291; //ewm
    /**
     * Request code for takePhoto's combined camera and write-storage permission; on grant, the
     * capture continues with the photoFile that takePhoto created before asking.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 292;
    public static final int REQUEST_STORAGE_PERMISSION = 293; //读取sd卡的权限
    /**
     * Result codes for the camera intent sent by startImageCapture and the gallery intent sent by
     * pickImageFromGallery.
     */
    public static final int REQUEST_TAKE_PHOTO = 294;
    public static final int REQUEST_PICK_IMAGE = 295;
    public static final int REQUEST_LOCATION_POLL = 296;
    public static final int REQUEST_CODE_297 = 297;
    public static final int REQUEST_CODE_545 = 545;
    public static final int REQUEST_CODE_546 = 546;
    /**
     * Where the camera writes: a file Uri below API 24, and from API 24 on a FileProvider content
     * Uri with authority packageName + ".FileProvider".
     */
    public Uri photoUri;
    /**
     * Replaced with a new timestamped path in the external storage root,
     * <root>/<currentTimeMillis>.jpg, each time takePhoto or pickImageFromGallery runs.
     */
    public File photoFile;
    public static final int REQUEST_CODE_553 = 553;
    /**
     * 在fragment首次可见时回调，可在这里进行加载数据，保证只在第一次打开Fragment时才会加载数据，
     * 这样就可以防止每次进入都重复加载数据
     */
    protected void onFirstVisible() {
    }

    /**
     * 当fragment为可见时回调
     */
    protected void onVisible() {
    }

    /**
     * 当Fragment为不可见时回调
     */
    protected void onInvisible() {
    }

    /**
     * True only for the MEDIA_MOUNTED state, which means readable and writable; a read-only mount
     * reports MEDIA_MOUNTED_READ_ONLY and yields false.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }



    /**
     * 派遣可见行为事件
     *
     * @param isVisible true可见和false不可见
     */
    private void dispatchVisibility(boolean isVisible) {
        // A visible event runs onFirstVisible before onVisible the first time and onVisible alone
        // afterward; an invisible event runs onInvisible and leaves fragmentVisible unchanged.
        if (isVisible) {
            // 保证只有第一次可见的时候回调onFirstVisible()方法
            if (!fragmentVisible) {
                fragmentVisible = true;
                onFirstVisible();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Logger.log("BaseBackFragment------onSupportVisible");

        // This only restarts an existing client. onSupportInvisible() calls stopLocation(), which nulls the client,
        // so after a hide nothing happens here until startLocation() runs again.
        if (locationClient != null) {
            locationClient.startLocation();//启动定位
        }

    }

    @Override
    public void onSupportInvisible() {

        super.onSupportInvisible();
        Logger.log("BaseBackFragment------onSupportInvisible");
        // Without a focused view there is no window token to hide the keyboard from, so the
        // keyboard step is skipped.
        if (getActivity().getCurrentFocus() != null) {
            //隐藏软件盘
            InputMethodManager imm = (InputMethodManager) AppApplication.getAppContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Stopping here also destroys and nulls the client, so the next onSupportVisible finds no
        // client to restart.
        stopLocation();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions splits the system result and calls onPermissionsGranted and
        // onPermissionsDenied on this fragment with the granted and denied lists.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, BaseBackFragment.this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial ("don't ask again") opens the app settings dialog; an ordinary
        // denial does nothing here, and the action can be started again later.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
        // Resumes the action that asked for permission, chosen by the request code it used.
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                // Repeats takePhoto's capture branch, reusing the photoFile that takePhoto created
                // before it requested permission.
                if (isSdCardMounted()) {
                    photoUri = Uri.fromFile(photoFile);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(getContext(),
                                AppApplication.getAppContext().getPackageName() + ".FileProvider", photoFile);
                    }

                    startImageCapture(photoUri, REQUEST_TAKE_PHOTO);
                } else {
                    // Shows a short toast when no writable external storage is mounted.
                    showShortToast("\u8bbe\u5907\u6ca1\u6709SD\u5361\uff01");
                }

                break;
            case REQUEST_CAPTURE: // 扫码
                CaptureActivity.startForResult(this, REQUEST_CAPTURE);
                break;
            case REQUEST_STORAGE_PERMISSION:
                // Calls requestReadStoragePermission again, which now finds the permission granted
                // and opens the gallery.
                requestReadStoragePermission();
            case REQUEST_LOCATION_PERMISSION: //位置
                break;
        }
    }


    public void startImageCapture(Uri outPutFileUri, int requestCode) {
        Intent takePictureIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the output is a content Uri, so the receiving camera app is granted read
            // access to it.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定照片保存路径
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outPutFileUri);

        takePictureIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With EXTRA_OUTPUT set, the camera writes the image to outPutFileUri rather than
        // returning it in the result Intent; the result arrives with requestCode.
        startActivityForResult(takePictureIntent, requestCode);
    }


    public void showLongToast(String desc) {
        Toast.makeText(AppApplication.getAppContext(), desc, Toast.LENGTH_LONG).show();
    }

    public void showShortToast(String desc) {
        Toast.makeText(AppApplication.getAppContext(), desc, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //左边缘滑动
        getSwipeBackLayout().setEdgeOrientation(SwipeBackLayout.EDGE_LEFT);
        Logger.log("BaseBackFragment------onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.log("BaseBackFragment------onDestroy");
        // Releases any client still held at destroy and nulls it, so nothing can start it again
        // afterward.
        if (locationClient != null) {
            locationClient.onDestroy();
        locationClient = null;
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setParallaxOffset(0.5F);
        Logger.log("BaseBackFragment------onActivityCreated");
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();

        Logger.log("BaseBackFragment------onAttach");
    }
    /**
     * These remain 0, 0 and "" until a fix with error code 0 arrives; a failed fix leaves the
     * previous values in place.
     */
    protected double latitude = 0;
    protected double longitude = 0;
    /**
     * Null whenever location is stopped: stopLocation and onDestroy null it after releasing it,
     * and startLocation replaces it with a new client.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    protected String city = "";

    /**
     * Stops any existing client through stopLocation(), then replaces locationClient and
     * locationOption.
     */
    public void startLocation() {
        stopLocation();
        //初始化client
        locationClient = new AMapLocationClient(AppApplication.getAppContext());
        locationClient.setLocationListener(locationListener);
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setHttpTimeOut(20000);
        locationClient.setLocationOption(locationOption);

        locationOption.setOnceLocation(true);

        // 启动定位
        locationClient.startLocation();


    }

    public void stopLocation() {//停止定位

        if (locationClient != null) {
            // Stopped, then destroyed, then nulled; a destroyed client is not reused, so
            // startLocation always builds a new one.
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }


    /**
     * Shared by every client that startLocation builds; it writes results into this fragment's
     * latitude, longitude and city fields.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {


        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Error code 0 means success; any other code only logs the code and the error
                // info, and the previous coordinates stay.
                if (aMapLocation.getErrorCode() == 0) {
                    double locationType = aMapLocation.getLocationType();//获取当前定位结果来源
                    latitude = aMapLocation.getLatitude();//获取纬度
                    longitude = aMapLocation.getLongitude();//获取经度
                    city = aMapLocation.getCity();//城市信息
                    Logger.e("BaseBackFragment" + "," + "Amap==\u7ecf\u5ea6\uff1a\u7eac\u5ea6", "locationType:" + locationType + ",curLatitude:" + latitude + ",curLongitude" + longitude);
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                    Logger.log("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());

                }
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("BaseBackFragment------onCreateView");
        // Default layout; a subclass that does not override onCreateView shows fragment_main.
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.log("BaseBackFragment------onViewCreated");
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onResume() {
        super.onResume();

        // getUserVisibleHint() defaults to true, so a fragment outside a pager dispatches visible
        // on every resume, while inside a pager only the page whose hint is set true does.
        if (getUserVisibleHint()) {
            dispatchVisibility(true);
        }

        Logger.log("BaseBackFragment------onResume");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Logger.log("BaseBackFragment------onHiddenChanged");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Counterpart to onResume: only a fragment whose hint is true reports invisible when it
        // pauses.
        if (getUserVisibleHint()) {
            dispatchVisibility(false);
        }

        Logger.log("BaseBackFragment------onPause");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log("BaseBackFragment------onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log("BaseBackFragment------onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("BaseBackFragment------onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.log("BaseBackFragment------onDetach");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onResume the hint is only stored; onResume reads it later, so a change is
        // dispatched once, either here or on resume.
        if (isResumed()) { // fragment已创建
            dispatchVisibility(isVisibleToUser);
        }
        Logger.log("BaseBackFragment------setUserVisibleHint");
    }


    public void takePhoto() {
        photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        // From API 23 the camera and write-storage permissions are checked at run time; on older
        // versions they are granted at install and capture starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(getContext().getApplicationContext(), perms)) {
                try {
                    if (isSdCardMounted()) {
                        photoUri = Uri.fromFile(photoFile);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            photoUri = FileProvider.getUriForFile(getContext(),
                                    AppApplication.getAppContext().getPackageName() + ".FileProvider", photoFile);
                        }

                        startImageCapture(photoUri, REQUEST_TAKE_PHOTO);
                    } else {
                        showShortToast("\u8bbe\u5907\u6ca1\u6709SD\u5361\uff01");
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }

            } else {
                // Missing either permission triggers a request under REQUEST_CAMERA_PERMISSION; a
                // grant is handled in onPermissionsGranted, which continues the capture.
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), REQUEST_CAMERA_PERMISSION, perms);
            }
        } else {
            if (isSdCardMounted()) {
                photoUri = Uri.fromFile(photoFile);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(getContext(), AppApplication.getAppContext().getPackageName() + ".FileProvider", photoFile);
                }

                startImageCapture(photoUri, REQUEST_TAKE_PHOTO);
            } else {
                showShortToast("\u8bbe\u5907\u6ca1\u6709SD\u5361\uff01");
            }
        }
    }



    // 请求SD卡读取权限
    public void requestReadStoragePermission() {
        // Below API 23 read access is granted at install, so the gallery opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
            if (!EasyPermissions.hasPermissions(getContext().getApplicationContext(), perms)) {
                // Asks with code REQUEST_STORAGE_PERMISSION; a grant returns through
                // onPermissionsGranted, which calls this method again and reaches the gallery
                // branch.
                EasyPermissions.requestPermissions(this, "\u9700\u8981\u8bfb\u53d6\u5b58\u50a8\u7684\u6743\u9650", REQUEST_STORAGE_PERMISSION, perms);
            } else {
                pickImageFromGallery();
            }
        } else {
            pickImageFromGallery();
        }
    }


    /**
     * 选择本地照片
     */
    public void pickImageFromGallery() {
        photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        Intent pickImageIntent = new Intent(Intent.ACTION_PICK, null);

        pickImageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        pickImageIntent.setAction(Intent.ACTION_GET_CONTENT);

        pickImageIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        //打开系统相册
        startActivityForResult(pickImageIntent, REQUEST_PICK_IMAGE);
    }


    // 请求位置权限
    public void requestLocationPermission() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};

        // With permission already held, a new one-shot location starts at once; otherwise the
        // permission is requested under REQUEST_LOCATION_PERMISSION.
        if (EasyPermissions.hasPermissions(AppApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {

            startLocation();

        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_location_contacts), REQUEST_LOCATION_PERMISSION, perms);
        }
    }


    /**
     * 扫一扫
     */
    public void scanQrCode() {
        // With the camera granted the scanner opens at once; otherwise the request uses
        // REQUEST_CAPTURE, and onPermissionsGranted opens the scanner under that code.
        if (EasyPermissions.hasPermissions(AppApplication.getAppContext(), Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            CaptureActivity.startForResult(this, REQUEST_CAPTURE);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_ewm),
                    REQUEST_CAPTURE, Manifest.permission.CAMERA);

        }
    }
}
