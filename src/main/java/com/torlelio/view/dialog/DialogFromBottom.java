/*
 * Makes a dialog sit at the bottom of the screen across its full width, with its height following
 * the content.
 */
package com.torlelio.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 从底部弹出、占满宽度的对话框
 */
public class DialogFromBottom extends Dialog {

    public DialogFromBottom(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        // The layout is applied after the content is set, and it is skipped when the dialog has no
        // window.
        super.setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
