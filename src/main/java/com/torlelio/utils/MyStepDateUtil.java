/*
 * Fills four "yyyy-MM-dd" fields on StepActivity with the first and last days of the current and
 * previous month. It walks one Calendar through them in a fixed order. Setting day 1 before going
 * back a month keeps the month arithmetic from clamping a late day, such as the 31st, into a
 * shorter month. Each last day comes from getActualMaximum after the month is set.
 */
package com.torlelio.utils;

import com.torlelio.view.step.ui.StepActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 第五步的日期工具
 */
public class MyStepDateUtil {
    /**
     * 更新步骤5 的日期
     */
    public static void initDate(StepActivity context) {
        // 当前日期和时间
        Calendar calendar = Calendar.getInstance();

        //本月第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        context.benFirst = formatDate(calendar.getTime());

        //上个月
        calendar.add(Calendar.MONTH, -1);//减一个月
        // Day 1 was set before subtracting the month, so this is the previous month's first day
        // and not a clamped date.
        context.shangFirst = formatDate(calendar.getTime());

        //上个月最后一天
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        context.shangLast = formatDate(calendar.getTime());

        //本月最后一天
        calendar.add(Calendar.MONTH, +1);//加一个月
        // Adding a month from the previous month's last day may clamp to a shorter month, but
        // setting the maximum day right after corrects it.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        context.benLast = formatDate(calendar.getTime());
    }

    private static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    // 辅助方法：月份补齐为两位字符串
    private static String formatMonth(int month) {
        return month < 10 ? "0" + month : String.valueOf(month);
    }

    // 辅助方法：格式化日期为字符串
    private static String formatDate(Date date) {
        // A new formatter per call uses the default locale and time zone and avoids sharing a
        // SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }
}
