/*
 * Shows a given text in a plain Dialog, and the OK view closes it. The text is stored at
 * construction and placed in the view once, in onCreate.
 */
package com.torlelio.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvatec.qiweibao.R;

/**
 * 提示：内容较长时可滚动查看，点“确定”关闭
 */
public class MyContentScrollViewDialog extends Dialog {
    /**
     * The text is fixed when the dialog is built. To show different text, create a new dialog.
     */
    private final String content;

    public MyContentScrollViewDialog(Activity activity, String content) {
        super(activity);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before findViewById can find the text and OK views.
        setContentView(R.layout.x_dialog_content_scroll);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
