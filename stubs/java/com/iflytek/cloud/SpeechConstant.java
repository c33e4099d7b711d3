package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's parameter names (com.iflytek.cloud.SpeechConstant).
 */
public class SpeechConstant {
    public static final String AUDIO_SOURCE = "audio_source";
}
