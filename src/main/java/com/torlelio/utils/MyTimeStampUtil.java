/*
 * Checks whether a millisecond timestamp is older than a fixed window, for spacing out scans and
 * limiting how long a location stays valid.
 */
package com.torlelio.utils;

/**
 * 时间间隔的判断（毫秒时间戳）
 */
public class MyTimeStampUtil {

    /** 两次扫码的最小间隔 */
    public static final long SCAN_INTERVAL = 1000;
    /** 水印定位的有效时长 */
    public static final long VISIT_INTERVAL = 3 * 60 * 1000;
    /** 考勤定位的有效时长 */
    public static final long WORK_INTERVAL = 3 * 60 * 1000;

    private MyTimeStampUtil() {
    }

    private static boolean isOver(long time, long interval) {
        // Strictly greater, so a time exactly one interval old still counts as fresh. A time of 0
        // is over, and a time in the future is not.
        return System.currentTimeMillis() - time > interval;
    }

    /** 距上次扫码超过了间隔 */
    public static boolean isOverScanTime(long lastScanTime) {
        return isOver(lastScanTime, SCAN_INTERVAL);
    }

    /** 水印的定位过期了 */
    public static boolean isOverVisitTime(long locationTime) {
        return isOver(locationTime, VISIT_INTERVAL);
    }

    /** 考勤的定位过期了 */
    public static boolean isOverWorkTime(long locationTime) {
        return isOver(locationTime, WORK_INTERVAL);
    }
}
