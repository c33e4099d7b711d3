package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek's speech service start (com.iflytek.cloud.SpeechUtility), an outside
 * service that is not here: it keeps the parameters ("appid=…"); SpeechRecognizer is made only
 * after it.
 */
public class SpeechUtility {
    private static SpeechUtility sUtility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility(params);
        return sUtility;
    }

    public static synchronized SpeechUtility getUtility() {
        return sUtility;
    }
}
