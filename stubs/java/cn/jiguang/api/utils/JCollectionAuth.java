package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Stand-in for JCore's data collection consent (cn.jiguang.api.utils.JCollectionAuth): keeps
 * whether the user allowed the push service to collect device data.
 */
public class JCollectionAuth {
    private static boolean sAuth;

    public static void setAuth(Context context, boolean auth) {
        sAuth = auth;
    }

    public static boolean getAuth(Context context) {
        return sAuth;
    }
}
