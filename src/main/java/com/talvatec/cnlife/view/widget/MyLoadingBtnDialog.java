/*
 * Loading dialog that also shows the tv_back and tv_open views. Each view dismisses the dialog and
 * then calls the matching listener method, if a listener is set.
 */
package com.talvatec.cnlife.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 加载中，带“返回”和“查看”两个按钮：上传时可离开页面或去看上传记录
 */
public class MyLoadingBtnDialog extends MyLoadingDialog {

    public interface OnBtnListener {
        void back();

        void onOpen();
    }

    private OnBtnListener listener;

    public MyLoadingBtnDialog(Context context) {
        super(context);
    }

    public void setBtnListener(OnBtnListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run first because it sets the content view that holds tv_back and
        // tv_open. Before that, findViewById would find nothing.
        View back = findViewById(com.talvatec.qiweibao.R.id.tv_back);
        View open = findViewById(com.talvatec.qiweibao.R.id.tv_open);
        back.setVisibility(View.VISIBLE);
        open.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, so the listener can leave the page.
                // With no listener, both buttons only close the dialog.
                dismiss();
                if (listener != null) {
                    listener.back();
                }
            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onOpen();
                }
            }
        });
    }
}
