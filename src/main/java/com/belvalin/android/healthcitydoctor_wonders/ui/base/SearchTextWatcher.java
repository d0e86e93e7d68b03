/*
 * TextWatcher for a BaseWebviewFragment's search field that only logs: each change writes the new
 * text and the trimmed content of etSearch, and the before and after hooks do nothing.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.base;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvalin.android.module.utils.Logger;

class SearchTextWatcher implements TextWatcher {
    final BaseWebviewFragment fragment;

    SearchTextWatcher(BaseWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, s = " flu " with etSearch holding the same text logs " flu ,flu", because
        // only the second value is trimmed.
        Logger.e("onTextChanged", s.toString() + "," + fragment.etSearch.getText().toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
