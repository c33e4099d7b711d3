/*
 * Formats, parses and compares dates and times with Locale.CHINA patterns. Most parsing goes
 * through toDate, which accepts a Date, epoch milliseconds as a number or digit string, or text in
 * one of three yyyy-MM-dd based patterns. toDate returns null when nothing fits, and the display
 * and comparison methods treat that null as failure. Date arithmetic uses a new Calendar in the
 * default time zone for each call, and each formatting call builds its own SimpleDateFormat.
 */
package com.torlelio.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具
 */
public class MyTimeUtils {

    public static final String YMD = "yyyy-MM-dd";
    public static final String YMDHM = "yyyy-MM-dd HH:mm";
    public static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    private MyTimeUtils() {
    }

    private static String format(Date date, String pattern) {
        // A new SimpleDateFormat on each call, because instances of that class are not safe to
        // share across threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static String format(Calendar c) {
        return format(c.getTime(), YMD);
    }

    /**
     * 转成Date：Date，毫秒数（数字或数字字符串），yyyy-MM-dd HH:mm:ss，yyyy-MM-dd HH:mm，yyyy-MM-dd；不能转为null
     */
    public static Date toDate(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Date) {
            return (Date) obj;
        }
        if (obj instanceof Number) {
            // Numbers are read as epoch milliseconds, so 0 means the epoch itself.
            return new Date(((Number) obj).longValue());
        }
        String str = obj.toString().trim();
        // Nine or more digits, with an optional minus sign, are read as milliseconds; a shorter
        // digit string such as "12345678" falls through to pattern parsing and fails.
        if (str.matches("^-?\\d{9,}$")) {
            return new Date(Long.parseLong(str));
        }
        for (String pattern : new String[]{YMDHMS, YMDHM, YMD}) {
            // Patterns are tried longest first, and text shorter than a pattern skips it. Longer
            // text is cut to the pattern's length, so fractional seconds after a full time are
            // ignored.
            if (str.length() < pattern.length()) {
                continue;
            }
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
                // Non-lenient, so out-of-range fields throw and the next pattern is tried.
                sdf.setLenient(false);
                return sdf.parse(str.substring(0, pattern.length()));
            } catch (ParseException e) {
                // 下一个格式
            }
        }
        // Null when no pattern parses.
        return null;
    }

    // ---------------------------------- 当前时间 ----------------------------------

    /** yyyy-MM-dd HH:mm */
    public static String getNowTime() {
        return format(new Date(), YMDHM);
    }

    public static String getNowTimeYMDHMS() {
        return format(new Date(), YMDHMS);
    }

    public static String getNowTimeHMS() {
        return format(new Date(), "HH:mm:ss");
    }

    public static String getNowHM() {
        return format(new Date(), "HH:mm");
    }

    public static String getToday() {
        return format(new Date(), YMD);
    }

    public static String getTodayStr() {
        return getToday();
    }

    public static String getYesterday() {
        return getDate_nyr(-1);
    }

    /** 今天加减天数 */
    public static String getDate_nyr(int day) {
        Calendar c = Calendar.getInstance();
        // A negative day count moves back, and the month and year roll over as needed.
        c.add(Calendar.DAY_OF_MONTH, day);
        return format(c);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1-12 */
    public static int getMonth() {
        // Calendar months start at 0, hence the +1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMin() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /** 本月1号 */
    public static String getMonthDayByToday() {
        return getFirstOfMonth();
    }

    public static String getFirstOfMonth() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return format(c);
    }

    public static String getLastOfMonth() {
        Calendar c = Calendar.getInstance();
        // getActualMaximum gives 28 to 31 depending on the month.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(c);
    }

    public static String getFirstOfShangMonth() {
        Calendar c = Calendar.getInstance();
        // Sets the day to 1 before going back a month, so the result is always the 1st and never
        // shifts because of a short month.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        return format(c);
    }

    public static String getLastOfShangMonth() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // The day before the 1st of this month is the last day of the previous month.
        c.add(Calendar.DAY_OF_MONTH, -1);
        return format(c);
    }

    /** 本周一 */
    private static Calendar getMonday(int addWeek) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // A Monday-based week ends on Sunday, so Sunday goes back 6 days. Other days go back to
        // Monday: for Wednesday (4), the offset is 2 - 4 = -2.
        int offset = dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek;
        // addWeek moves by whole weeks; -1 gives the previous week's Monday.
        c.add(Calendar.DAY_OF_MONTH, offset + addWeek * 7);
        return c;
    }

    public static String getFirstOfThisWeek() {
        return format(getMonday(0));
    }

    public static String getLastOfThisWeek() {
        Calendar c = getMonday(0);
        // Monday plus 6 days is that week's Sunday.
        c.add(Calendar.DAY_OF_MONTH, 6);
        return format(c);
    }

    public static String getFirstOfShangWeek() {
        return format(getMonday(-1));
    }

    public static String getLastOfShangWeek() {
        Calendar c = getMonday(-1);
        c.add(Calendar.DAY_OF_MONTH, 6);
        return format(c);
    }

    // ---------------------------------- 转换 ----------------------------------

    /** 按pattern解析，转成yyyy-MM-dd HH:mm:ss；不能解析返回原字符串 */
    public static String getDateByStr(String str, String pattern) {
        return appendToYMDHMS(str, pattern);
    }

    public static String appendToYMDHMS(String str, String pattern) {
        if (MyStringUtil.isEmpty(str)) {
            // Empty input and text that fails to parse are both returned unchanged.
            return str;
        }
        try {
            // Uses default lenient parsing, unlike toDate.
            return format(new SimpleDateFormat(pattern, Locale.CHINA).parse(str), YMDHMS);
        } catch (ParseException e) {
            return str;
        }
    }

    /** 按pattern解析，转成毫秒数 */
    public static Long getTimestampByStr(String str, String pattern) {
        if (MyStringUtil.isEmpty(str)) {
            return null;
        }
        try {
            // Returns a boxed Long, which is null on empty or unparsable input, so callers must
            // check for null.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    /** 时间（Date，毫秒数或字符串）显示为yyyy-MM-dd HH:mm */
    public static String getStrByDate(Object date) {
        return getStrByTimestamp(date, YMDHM);
    }

    public static String getStrByLong(Object time) {
        return getStrByTimestamp(time, YMDHM);
    }

    public static String getStrByTimestamp(Object time, String pattern) {
        Date date = toDate(time);
        if (date == null) {
            // Unparsable input comes back as its own text, and null stays null.
            return time == null ? null : time.toString();
        }
        return format(date, pattern);
    }

    /** 毫秒数 -> yyyy-MM-dd HH:mm:ss */
    public static String stampToDate(Object time) {
        return getStrByTimestamp(time, YMDHMS);
    }

    /** 毫秒数 -> yyyy-MM-dd */
    public static String getYmd(long time) {
        return format(new Date(time), YMD);
    }

    /** UTC时间（2020-09-16T10:11:12.000Z）转成本地的yyyy-MM-dd HH:mm:ss */
    public static String dealDateFormat(String utcTime) throws ParseException {
        if (utcTime == null) {
            throw new ParseException("null", 0);
        }
        // Changes Z to an explicit +0000 offset so the pattern's Z field can read it, then strips
        // fractional seconds; "10:11:12.000Z" becomes "10:11:12+0000".
        String str = utcTime.replace("Z", "+0000");
        if (str.contains(".")) {
            str = str.replaceAll("\\.\\d+", "");
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.CHINA);
        // Without a T, the text is read as yyyy-MM-dd HH:mm:ss in the default time zone.
        if (!str.contains("T")) {
            sdf = new SimpleDateFormat(YMDHMS, Locale.CHINA);
            sdf.setTimeZone(TimeZone.getDefault());
        }
        // The parsed instant is printed in the device's time zone, which turns UTC into local
        // time.
        return format(sdf.parse(str), YMDHMS);
    }

    /** 毫秒 -> 时长（mm:ss或HH:mm:ss） */
    public static String format(long ms) {
        // Milliseconds are truncated to whole seconds and cast to int.
        return calculateTime((int) (ms / 1000));
    }

    public static String format(Long ms) {
        // Null counts as 0, which gives "00:00".
        return format(ms == null ? 0L : ms.longValue());
    }

    /** 秒 -> mm:ss，超过一小时HH:mm:ss */
    public static String calculateTime(int second) {
        // For example, 3725 seconds gives hour 1, minute 2 and sec 5, shown as "01:02:05"; 125
        // seconds gives "02:05".
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        int sec = second % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, sec);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, sec);
    }

    // ---------------------------------- 判断 ----------------------------------

    /** time1在time2之后（不能解析的算false） */
    public static boolean isAfter(Object time1, Object time2) {
        Date d1 = toDate(time1);
        Date d2 = toDate(time2);
        // False if either side fails to parse, so isAfter(a, b) is not always the opposite of
        // isAfter(b, a).
        if (d1 == null || d2 == null) {
            return false;
        }
        return d1.after(d2);
    }

    public static boolean isSameData(Object date1, Object date2) {
        Date d1 = toDate(date1);
        Date d2 = toDate(date2);
        if (d1 == null || d2 == null) {
            return false;
        }
        // Compares the yyyy-MM-dd text in the default time zone, so the time of day is ignored.
        return format(d1, YMD).equals(format(d2, YMD));
    }

    /**
     * @param isTimestamp 两个都是毫秒数字符串
     */
    public static boolean isSameData(String date1, String date2, boolean isTimestamp) {
        if (isTimestamp) {
            if (!MyStringUtil.isNumber(date1) || !MyStringUtil.isNumber(date2)) {
                return false;
            }
            // Turns the digit strings into Long so toDate reads them as milliseconds, even when
            // they are shorter than nine digits.
            return isSameData(Long.valueOf(date1.trim()), Long.valueOf(date2.trim()));
        }
        // The casts pick the Object overload instead of calling this method again.
        return isSameData((Object) date1, (Object) date2);
    }

    /** yyyy-MM-dd，或未填（不填生产日期的商品） */
    public static boolean isDate(String str) {
        // Blank or "null" text counts as valid.
        return MyStringUtil.isEmpty(str) || MyStringUtil.isValidDate(str);
    }

    /**
     * 两个时间（yyyy-MM-dd HH:mm:ss）相差超过hour个小时，或不是同一天
     */
    public static boolean judgmentDate(String time1, String time2, int hour) {
        Date d1 = toDate(time1);
        Date d2 = toDate(time2);
        if (d1 == null || d2 == null) {
            // Input that cannot be parsed counts as too far apart.
            return true;
        }
        if (!isSameData(d1, d2)) {
            return true;
        }
        // Reached only for the same day. With hour 2, times 3 hours apart give true and exactly 2
        // hours apart give false; 60L keeps the arithmetic in long.
        return Math.abs(d2.getTime() - d1.getTime()) > hour * 60L * 60 * 1000;
    }
}
