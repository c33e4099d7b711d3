/*
 * Does BigDecimal arithmetic on loosely typed inputs. Each operand goes through toDecimal, so
 * null, blank or non-numeric values act as zero instead of throwing.
 */
package com.torlelio.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 计算工具：参数可以是BigDecimal，数字或数字字符串；null和不是数字的当0
 */
public class MyMathUtils {

    private MyMathUtils() {
    }

    public static BigDecimal toDecimal(Object obj) {
        // A BigDecimal is returned as is. Other values are parsed from their trimmed toString, so
        // " 2.50 " gives 2.50 and "abc" gives 0.
        if (obj instanceof BigDecimal) {
            return (BigDecimal) obj;
        }
        if (!MyStringUtil.isNumber(obj)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(obj.toString().trim());
    }

    public static BigDecimal add(Object a, Object b) {
        return toDecimal(a).add(toDecimal(b));
    }

    public static BigDecimal subtract(Object a, Object b) {
        return toDecimal(a).subtract(toDecimal(b));
    }

    public static BigDecimal multiply(Object a, Object b) {
        return toDecimal(a).multiply(toDecimal(b));
    }

    /** 除以0得0 */
    public static BigDecimal divideByScale(Object a, Object b, int scale) {
        BigDecimal divisor = toDecimal(b);
        // compareTo is used so 0.00 also counts as zero. Example: divideByScale(1, 3, 2) gives
        // 0.33.
        if (divisor.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }
        return toDecimal(a).divide(divisor, scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal getABS(Object obj) {
        return toDecimal(obj).abs();
    }

    /** 文本的绝对值，仍为文本（去掉多余的0） */
    public static String getABS(String str) {
        // "-3.50" gives "3.5", and non-numeric text gives "0".
        return clearZero(toDecimal(str).abs());
    }

    /** 去掉多余的0 */
    public static String clearZero(Object obj) {
        return MyStringUtil.getDecimal(toDecimal(obj));
    }
}
