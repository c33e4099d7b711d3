package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for iFlytek's dictation recogniser (com.iflytek.cloud.SpeechRecognizer). There is no
 * microphone or recognition service here: what is said into the SDK's own audio source is read
 * from the setting qwb.speech (a system property). As at the end of speech, startListening
 * answers the listener on the main thread with that text in the dictation result format
 * ({"sn":1,"ls":true,"ws":[{"cw":[{"w":…}]}]}), or with the no-speech error when it is empty.
 * Made only after SpeechUtility.createUtility, as the SDK is.
 */
public class SpeechRecognizer {

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        if (listener != null) {
            listener.onInit(0);
        }
        return new SpeechRecognizer();
    }

    public int startListening(final RecognizerListener listener) {
        final String said = System.getProperty("qwb.speech", "").trim();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (said.isEmpty()) {
                    listener.onError(new SpeechError("您好像没有说话哦"));
                    return;
                }
                JSONObject word = new JSONObject();
                word.put("w", said);
                JSONArray cw = new JSONArray();
                cw.add(word);
                JSONObject ws = new JSONObject();
                ws.put("cw", cw);
                JSONArray wsList = new JSONArray();
                wsList.add(ws);
                JSONObject result = new JSONObject();
                result.put("sn", 1);
                result.put("ls", true);
                result.put("ws", wsList);
                listener.onResult(new RecognizerResult(result.toJSONString()), true);
            }
        });
        return 0;
    }
}
