/*
 * Speech input dialog built on the iFlytek SDK. Tapping ok starts a recognizer session, and each
 * result chunk is added to a buffer. On the last chunk, the dialog closes and passes the joined
 * text to the listener. Cancel only closes the dialog. An error shows a toast and leaves the
 * dialog open.
 */
package com.talvatec.cnlife.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ToastUtils;

/**
 * 语音输入：讯飞听写（MyAppUtil.initVoice 初始化）从麦克风听，识别出的文字交给监听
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
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recognize();
            }
        });
    }

    //识别：从 SDK 自己的音源（麦克风）听到说完为止；没有识别出内容时提示，不交给监听
    private void recognize() {
        // Each tap on ok creates a new recognizer. A null recognizer stops here with a toast.
        SpeechRecognizer recognizer = SpeechRecognizer.createRecognizer(getContext(), null);
        if (recognizer == null) {
            ToastUtils.showCustomToast("语音识别未初始化");
            return;
        }
        // Each session has its own buffer, and chunks are appended in the order they arrive.
        final StringBuilder result = new StringBuilder();
        recognizer.startListening(new RecognizerListener() {
            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                result.append(parseResult(results.getResultString()));
                // Intermediate chunks are only collected. If the last chunk leaves the buffer
                // empty, the dialog stays open and the listener is not called.
                if (!isLast || result.length() == 0) {
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.onSuccessOnclick(result.toString());
                }
            }

            @Override
            public void onError(SpeechError error) {
                // The error message is shown as a toast and the dialog stays open, so the user can
                // tap ok again.
                ToastUtils.showCustomToast(error.getErrorDescription());
            }
        });
    }

    //听写结果：ws 为词，每个词取第一个候选 cw[0].w
    private static String parseResult(String json) {
        StringBuilder text = new StringBuilder();
        // The result is read as a ws array of words, each holding a cw array of candidates. Only
        // each word's first candidate w is used. Two words 你 and 好 give 你好.
        JSONArray words = JSON.parseObject(json).getJSONArray("ws");
        for (int i = 0; i < words.size(); i++) {
            text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
        }
        return text.toString();
    }
}
