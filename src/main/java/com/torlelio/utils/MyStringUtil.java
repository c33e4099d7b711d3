/*
 * Null-tolerant string helpers: emptiness, comparison, number parsing and display, comma-joined
 * ids, storage-key placeholders and small validators. isEmpty is the single rule for "empty":
 * null, blank or the text "null". show, isNumber and most other helpers build on it, so changing
 * isEmpty changes all of them. Number helpers parse through BigDecimal, and the display helpers
 * fall back to show for non-numeric input.
 */
package com.torlelio.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class MyStringUtil {

    /** 存储key中的占位符：当前用户id和公司id */
    public static final String KEY_USER_ID = "{userId}";
    /**
     * replaceUserIdAndCompanyId replaces these only in keys that contain "{".
     */
    public static final String KEY_COMPANY_ID = "{companyId}";

    /** 图片最大张数 */
    public static final int MAX_PIC_COUNT = 9;
    /** 单张图片的最大张数（签名，门头照等） */
    public static final int MAX_PIC_COUNT_SIN = 3;

    private MyStringUtil() {
    }

    /**
     * null，""，空白和"null"都算空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        String s = obj.toString().trim();
        // The text is trimmed and compared without regard to case, so " NULL " also counts as
        // empty.
        return s.length() == 0 || "null".equalsIgnoreCase(s);
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    /**
     * 按字符串比较：eq(1, "1") 为 true；两个都为 null 为 true
     */
    public static boolean eq(Object a, Object b) {
        if (a == null || b == null) {
            // True only when both are null; null never equals a non-null value, not even the text
            // "null".
            return a == b;
        }
        // Compares the string forms, so eq(1.0, "1") is false because 1.0 prints as "1.0".
        return String.valueOf(a).equals(String.valueOf(b));
    }

    public static boolean noEq(Object a, Object b) {
        return !eq(a, b);
    }

    /** 空显示"" */
    public static String show(Object obj) {
        // Non-empty values keep their original, untrimmed text.
        return isEmpty(obj) ? "" : obj.toString();
    }

    public static String toString(Object obj) {
        return show(obj);
    }

    public static boolean isContains(String str, String key) {
        if (str == null || key == null) {
            return false;
        }
        return str.contains(key);
    }

    public static boolean isStartsWith(String str, String prefix) {
        if (str == null || prefix == null) {
            return false;
        }
        return str.startsWith(prefix);
    }

    public static String removeStartsWith(String str, String prefix) {
        if (isStartsWith(str, prefix)) {
            // Removes the prefix once: removeStartsWith("aab", "a") gives "ab".
            return str.substring(prefix.length());
        }
        return str;
    }

    /** 是否是数字（可带负号和小数点） */
    public static boolean isNumber(Object obj) {
        if (isEmpty(obj)) {
            return false;
        }
        try {
            // Anything BigDecimal can parse counts, including exponent forms such as "1e3"; the
            // parsed value is discarded.
            new BigDecimal(obj.toString().trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** 不是数字或等于0 */
    public static boolean isNumberNullOrZero(Object obj) {
        if (!isNumber(obj)) {
            return true;
        }
        // compareTo ignores scale, so "0.00" counts as zero.
        return new BigDecimal(obj.toString().trim()).compareTo(BigDecimal.ZERO) == 0;
    }

    public static boolean isNotNumberNullOrZero(Object obj) {
        return !isNumberNullOrZero(obj);
    }

    /**
     * Unlike the one in MyMathUtils, this returns null for non-numbers so callers can fall back to
     * showing the raw text.
     */
    private static BigDecimal toDecimal(Object obj) {
        if (obj instanceof BigDecimal) {
            return (BigDecimal) obj;
        }
        if (!isNumber(obj)) {
            return null;
        }
        return new BigDecimal(obj.toString().trim());
    }

    /**
     * 去掉小数后面多余的0：例如 10.500 显示 10.5，3.00 显示 3；不是数字原样显示
     */
    public static String getDecimal(Object obj) {
        BigDecimal decimal = toDecimal(obj);
        if (decimal == null) {
            return show(obj);
        }
        // Any zero value, such as 0.000, returns "0" directly.
        if (decimal.compareTo(BigDecimal.ZERO) == 0) {
            return "0";
        }
        // toPlainString avoids exponent notation: 1000 strips to 1E+3 but shows as "1000".
        return decimal.stripTrailingZeros().toPlainString();
    }

    /** 同getDecimal；0和空都显示"" */
    public static String getDecimalByZero(Object obj) {
        // Zero, blank and non-numeric input all give ""; "0.0" gives "" and "2.50" gives "2.5".
        if (isNumberNullOrZero(obj)) {
            return "";
        }
        return getDecimal(obj);
    }

    /** 保留两位小数（四舍五入），再去掉多余的0 */
    public static String getDecimalTwo(Object obj) {
        BigDecimal decimal = toDecimal(obj);
        if (decimal == null) {
            return show(obj);
        }
        // 2.345 rounds to 2.35, and 2.004 rounds to 2.00, which shows as "2".
        return getDecimal(decimal.setScale(2, RoundingMode.HALF_UP));
    }

    /** 保留两位小数（有余数进一），再去掉多余的0 */
    public static String getDecimalTwoUp(Object obj) {
        BigDecimal decimal = toDecimal(obj);
        if (decimal == null) {
            return show(obj);
        }
        // UP rounds away from zero: 2.341 becomes 2.35 and -2.341 becomes -2.35.
        return getDecimal(decimal.setScale(2, RoundingMode.UP));
    }

    /** 数量*单价，保留两位小数 */
    public static String getMoney(String count, String price) {
        // A missing or non-numeric value gives "0". Count "3" times price "1.005" is 3.015, which
        // shows as "3.02".
        if (!isNumber(count) || !isNumber(price)) {
            return "0";
        }
        return getDecimalTwo(new BigDecimal(count.trim()).multiply(new BigDecimal(price.trim())));
    }

    public static int getIntByString(String str) {
        if (!isNumber(str)) {
            return 0;
        }
        // intValue drops the fraction toward zero, so "2.9" gives 2 and "-2.9" gives -2.
        return new BigDecimal(str.trim()).intValue();
    }

    /** "1,2,3" -> [1,2,3] */
    public static List<Integer> getIntListByString(String str) {
        List<Integer> list = new ArrayList<>();
        if (isEmpty(str)) {
            return list;
        }
        // Non-numeric pieces are skipped, and decimals are truncated by getIntByString, so
        // "1,a,2.7" gives [1, 2].
        for (String s : str.split(",")) {
            if (isNumber(s)) {
                list.add(getIntByString(s));
            }
        }
        return list;
    }

    /** 拼接单号或id，逗号隔开 */
    public static String getPjDh(String ids, String id) {
        // Joins with a comma and skips empty values: ("", "5") gives "5", and ("3", "5") gives
        // "3,5".
        if (isEmpty(ids)) {
            return show(id);
        }
        if (isEmpty(id)) {
            return ids;
        }
        return ids + "," + id;
    }

    /** 去掉结尾的逗号 */
    public static String clearEndComma(String str) {
        return clearEndChar(str, ",");
    }

    public static String clearEndChar(String str, String end) {
        // A null or empty end returns the input unchanged; with an empty end, the loop below would
        // never stop, since every string ends with "".
        if (str == null || end == null || end.length() == 0) {
            return str;
        }
        // Loops so every trailing copy goes: "a,,," becomes "a".
        while (str.endsWith(end)) {
            str = str.substring(0, str.length() - end.length());
        }
        return str;
    }

    /** 空表示全部："" */
    public static String getAll(String str) {
        return isEmpty(str) ? "" : str;
    }

    /** 批发价历史价格：最大单位或小单位有一个有值 */
    public static boolean hasHistoryPrice(Object maxPrice, Object minPrice) {
        // True when either price is a non-zero number; blank, non-numeric or zero prices count as
        // missing.
        return isNotNumberNullOrZero(maxPrice) || isNotNumberNullOrZero(minPrice);
    }

    /** 还没有达到最大图片张数（到了提示） */
    public static boolean hasNoMaxPicCount(int size) {
        // Takes the current count before an image is added; at 9 or more it shows a toast and
        // returns false.
        if (size >= MAX_PIC_COUNT) {
            ToastUtils.showCustomToast("最多只能选择" + MAX_PIC_COUNT + "张图片");
            return false;
        }
        return true;
    }

    public static boolean hasNoMaxPicCountSin(int size) {
        // Same rule, with a limit of 3.
        if (size >= MAX_PIC_COUNT_SIN) {
            ToastUtils.showCustomToast("最多只能选择" + MAX_PIC_COUNT_SIN + "张图片");
            return false;
        }
        return true;
    }

    /** 把存储key中的占位符换成当前的用户id和公司id */
    public static String replaceUserIdAndCompanyId(String key) {
        // Keys without "{" skip both replacements.
        if (key == null || !key.contains("{")) {
            return key;
        }
        // Every copy of each placeholder is replaced with the ids read from SPUtils at call time.
        return key.replace(KEY_USER_ID, SPUtils.getID()).replace(KEY_COMPANY_ID, SPUtils.getCompanyId());
    }

    public static boolean isJsonObject(String str) {
        if (isEmpty(str)) {
            return false;
        }
        try {
            // Only a JSON object counts; an array or a scalar parses but gives false, and any
            // parse exception gives false.
            return JSON.parse(str) instanceof JSONObject;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMobile(String str) {
        // Exactly 11 digits starting with 1, with no spaces or country prefix.
        return str != null && Pattern.matches("^1\\d{10}$", str);
    }

    /** yyyy-MM-dd */
    public static boolean isValidDate(String str) {
        if (isEmpty(str)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Non-lenient parsing rejects impossible values such as month 13 instead of rolling them
        // into the next year.
        format.setLenient(false);
        try {
            format.parse(str);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** 文字后加个向下箭头 */
    public static CharSequence appendDownArrow(Context context, String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder(show(str));
        int start = builder.length();
        builder.append(" ▼");
        // Only the added space and arrow are grey; the text before start keeps its own color.
        builder.setSpan(new ForegroundColorSpan(0xFF999999), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
