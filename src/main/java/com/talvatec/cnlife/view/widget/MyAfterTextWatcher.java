/*
 * Leaves beforeTextChanged and onTextChanged empty, so subclasses implement only afterTextChanged.
 */
package com.talvatec.cnlife.view.widget;

import android.text.TextWatcher;

/**
 * 只关心输入完成后（afterTextChanged）的 TextWatcher
 */
public abstract class MyAfterTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
