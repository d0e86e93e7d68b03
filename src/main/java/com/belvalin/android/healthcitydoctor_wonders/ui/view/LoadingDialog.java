package com.belvalin.android.healthcitydoctor_wonders.ui.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvalin.android.healthcitydoctor_wonders.R;

/**
 * 加载对话框
 */

public class LoadingDialog extends ProgressDialog {
    private TextView messageView;

    public LoadingDialog(Context context) {
        this(context, R.style.LoadDialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    private void initLayout() {
        this.setContentView(R.layout.load_progress);
        messageView = findViewById(R.id.textview);

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
    }

    public LoadingDialog setMessage(String message) {
        if (messageView == null) {
            create();
        }
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }
}
