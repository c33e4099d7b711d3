package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's log switch (com.iflytek.cloud.Setting).
 */
public class Setting {
    private static boolean sShowLog = true;

    public static void setShowLog(boolean show) {
        sShowLog = show;
    }
}
