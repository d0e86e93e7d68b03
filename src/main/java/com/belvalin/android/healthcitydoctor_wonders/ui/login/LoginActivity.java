/*
 * Hosts the login screen: it copies the saved server address from preferences into UrlConfig,
 * builds the login URL from it, and on first creation loads a LoginFragment with that URL and the
 * logout flag from the launching intent.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.login;

import android.os.Bundle;

import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.UrlConfig;
import com.belvalin.android.module.utils.Logger;
import com.belvalin.android.module.utils.PrefsUtil;
import com.belvalin.android.module.utils.WindowUtil;

import me.yokeyword.fragmentation.SupportActivity;

public class LoginActivity extends SupportActivity {
    private static final String TAG = "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtil.setStatusBarTransparent(this);
        setContentView(R.layout.activity_login);
        final boolean loginOutFlag = getIntent().getBooleanExtra("isLogout",false);
        // Falls back to the current UrlConfig.baseUrl when no serverUrl preference is saved.
        UrlConfig.baseUrl = (String) PrefsUtil.get(AppApplication.getAppContext(),"serverUrl", UrlConfig.baseUrl);
        Logger.e(TAG,"hostIp==="+ UrlConfig.baseUrl);
        UrlConfig.loginUrl = UrlConfig.baseUrl + getResources().getString(R.string.loginPath);
        // Skipped on recreation so that the fragment restored by the framework is not added a
        // second time.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, LoginFragment.newInstance(UrlConfig.loginUrl, false, loginOutFlag));
        }
    }
}
