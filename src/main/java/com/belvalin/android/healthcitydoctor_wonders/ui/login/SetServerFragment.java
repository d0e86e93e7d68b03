/*
 * Lets the user change the server address. The text field is prefilled with UrlConfig.baseUrl. The
 * button saves the trimmed text to the serverUrl preference, rebuilds every page URL from it, then
 * finishes the activity and relaunches the app's launch entry. LoginActivity and LoginFragment
 * read the same preference when they start, so the new address persists across restarts.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.UrlConfig;
import com.belvalin.android.healthcitydoctor_wonders.ui.base.BaseBackFragment;
import com.belvalin.android.module.utils.Logger;
import com.belvalin.android.module.utils.PrefsUtil;

public class SetServerFragment extends BaseBackFragment {

    private static final String TAG = "SetServerFragment";
    private Button serverButton;
    private EditText serverEditText;

    public static SetServerFragment newInstance() {
        return new SetServerFragment();
    }

    private void setupListeners(){
        serverButton.setOnClickListener(v -> {
                // Only trimmed; an empty entry is saved as is and produces URLs that consist of
                // the path strings alone.
                UrlConfig.baseUrl = serverEditText.getText().toString().trim();
                Logger.e(TAG,"setIp==="+ UrlConfig.baseUrl);
                PrefsUtil.put(AppApplication.getAppContext(), "serverUrl", UrlConfig.baseUrl);
                UrlConfig.loginUrl = UrlConfig.baseUrl + getString(R.string.loginPath);
                UrlConfig.indexUrl = UrlConfig.baseUrl + getString(R.string.reportPath);
                UrlConfig.orderUrl = UrlConfig.baseUrl + getString(R.string.reservePath);
                UrlConfig.qyjmUrl = UrlConfig.baseUrl + getString(R.string.qyjmPath);
                UrlConfig.selfCenterUrl = UrlConfig.baseUrl + getString(R.string.personPath);
                // The toast uses the application context, so it stays on screen after this
                // activity finishes.
                Toast.makeText(AppApplication.getAppContext(),"设置成功！重新打开",Toast.LENGTH_LONG).show();
                // restart the app so the new server address takes effect
                getActivity().finish();
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
                // CLEAR_TOP removes any activities above the launch activity if that activity is
                // already in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
        });
    }

    private void bindViews(View v){
        serverButton = v.findViewById(R.id.setserver_btn);
        serverEditText = v.findViewById(R.id.setserver_edittext);
        // Shows the address currently in use as the starting value.
        serverEditText.setText(UrlConfig.baseUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_set_server, container, false);
        // Views are bound before the listener is set because the click handler reads
        // serverEditText.
        bindViews(rootView);
        setupListeners();
        // The base class wraps the view so that the screen can be dismissed by swiping.
        return attachToSwipeBack(rootView);
    }
}
