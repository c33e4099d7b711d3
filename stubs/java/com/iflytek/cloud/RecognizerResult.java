package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's recognition result (com.iflytek.cloud.RecognizerResult): the result JSON.
 */
public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
