package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's start (com.baidu.mapapi.SDKInitializer): there is no map
 * service here, so there is nothing to start; the privacy consent is kept.
 */
public class SDKInitializer {
    private static boolean sAgreePrivacy;

    public static void setAgreePrivacy(Context context, boolean agree) {
        sAgreePrivacy = agree;
    }

    public static void initialize(Context context) {
        if (!sAgreePrivacy) {
            throw new IllegalStateException("SDKInitializer: privacy not agreed");
        }
    }
}
