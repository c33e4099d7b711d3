package com.talvatec.cnlife.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talvatec.qiweibao.R;

/**
 * 语音输入：这里没有语音识别服务，说的内容用文字输入，确定后交给监听
 */
public class MyVoiceDialog extends Dialog {

    public interface OnSuccessListener {
        void onSuccessOnclick(String result);
    }

    private OnSuccessListener listener;

    public MyVoiceDialog(Context context) {
        super(context);
    }

    public void setOnSuccessOnclick(OnSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_dialog_voice);
        final EditText etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = etContent.getText().toString().trim();
                // 没有内容时不交给监听
                if (result.isEmpty()) {
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.onSuccessOnclick(result);
                }
            }
        });
    }
}
