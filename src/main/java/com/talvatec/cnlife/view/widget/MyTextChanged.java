/*
 * Leaves beforeTextChanged and afterTextChanged empty, so subclasses implement only onTextChanged.
 */
package com.talvatec.cnlife.view.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只关心输入变化中（onTextChanged）的 TextWatcher
 */
public abstract class MyTextChanged implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
