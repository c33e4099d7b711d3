package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's recogniser callback (com.iflytek.cloud.RecognizerListener): the two calls
 * that SpeechRecognizer's stand-in makes.
 */
public interface RecognizerListener {
    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);
}
