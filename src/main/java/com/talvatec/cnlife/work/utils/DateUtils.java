/*
 * Builds yyyy-MM-dd strings from the device's current date.
 */
package com.talvatec.cnlife.work.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期：年-月-日
 */
public class DateUtils {

	//今天加 day 天的 yyyy-MM-dd
	public static String getDate_nyr(int day) {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add carries over month and year ends, and a negative day count goes backwards.
		calendar.add(Calendar.DAY_OF_MONTH, day);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
	}

	//今天的 yyyy-MM-dd
	public static String getToday_nyr() {
		return getDate_nyr(0);
	}
}
