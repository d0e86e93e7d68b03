/*
 * Broadcast receiver that ends a BaseWebviewFragment's session. On a broadcast it opens
 * LoginActivity with isLogout set to true, finishes the fragment's activity and sets the stored
 * isAutoLogin value to an empty string.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.ui.login.LoginActivity;
import com.belvalin.android.module.utils.PrefsUtil;

class LogoutReceiver extends BroadcastReceiver {
    final BaseWebviewFragment fragment;

    LogoutReceiver(BaseWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Uses the fragment's context and activity, so the fragment must still be attached when
        // the broadcast arrives.
        Intent loginIntent = new Intent(fragment.getContext(), LoginActivity.class);
        loginIntent.putExtra("isLogout", true);
        fragment.getActivity().startActivity(loginIntent);
        fragment.getActivity().finish();
        // Runs after finish(), which only schedules the close, so the preference is still written.
        PrefsUtil.put(AppApplication.getAppContext(), "isAutoLogin", "");
    }
}
