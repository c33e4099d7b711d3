/*
 * Rounds doubles to two decimal places and formats integer ratios as whole percentages.
 */
package com.torlelio.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 小数工具
 */
public class MyDoubleUtils {

    private MyDoubleUtils() {
    }

    /** 保留两位小数（四舍五入） */
    public static double getDecimal(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            return 0;
        }
        // Going through String.valueOf rounds the printed value, so 2.675 becomes 2.68 rather than
        // 2.67 from its binary form.
        return new BigDecimal(String.valueOf(d)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** 百分比：num/total，如 1/4 为 "25%"；total为0时 "0%" */
    public static String getPercent(int num, int total) {
        if (total <= 0) {
            return "0%";
        }
        // Multiplying as long keeps num*100 from overflowing int. The result is truncated, so 1/3
        // gives "33%".
        return (int) (num * 100L / total) + "%";
    }
}
