/*
 * Dialog that shows x_dialog_loading with a message text. The text can be set before or after the
 * dialog is created.
 */
package com.talvatec.cnlife.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.talvatec.qiweibao.R;

/**
 * 加载中：转圈和提示文字
 */
public class MyLoadingDialog extends Dialog {
    private String message;
    private TextView mTvMessage;

    public MyLoadingDialog(Context context) {
        // The default message is 加载中...
        this(context, "加载中...");
    }

    public MyLoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_dialog_loading);
        mTvMessage = findViewById(R.id.tv_message);
        mTvMessage.setText(message);
    }

    public void setMessage(String message) {
        this.message = message;
        // Before onCreate the text view does not exist yet. The message is stored here and applied
        // when onCreate runs.
        if (mTvMessage != null) {
            mTvMessage.setText(message);
        }
    }
}
