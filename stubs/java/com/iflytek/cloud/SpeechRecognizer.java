package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for iFlytek's dictation recogniser (com.iflytek.cloud.SpeechRecognizer). There is no
 * microphone or recognition service here: the audio that the caller writes (audio source "-1",
 * writeAudio) is taken as typed UTF-8 text for what was said. stopListening answers the listener
 * on the main thread with that text in the dictation result format
 * ({"sn":1,"ls":true,"ws":[{"cw":[{"w":…}]}]}), or with an error when nothing was said.
 * Made only after SpeechUtility.createUtility, as the SDK is.
 */
public class SpeechRecognizer {
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    private RecognizerListener listener;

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

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        audio.reset();
        return 0;
    }

    public int writeAudio(byte[] buffer, int offset, int length) {
        audio.write(buffer, offset, length);
        return 0;
    }

    public void stopListening() {
        final RecognizerListener to = listener;
        listener = null;
        if (to == null) {
            return;
        }
        final String said = new String(audio.toByteArray(), StandardCharsets.UTF_8).trim();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (said.isEmpty()) {
                    to.onError(new SpeechError("您好像没有说话哦"));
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
                to.onResult(new RecognizerResult(result.toJSONString()), true);
            }
        });
    }
}
