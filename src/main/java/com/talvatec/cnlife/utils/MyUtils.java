/*
 * Static helpers. Several methods forward to com.torlelio.utils.MyUtils. The others cover date
 * strings, input checks, cursor reads, file helpers and per-app viewer lists read from
 * SharedPreferences. Date text goes through the private format helper or new SimpleDateFormat
 * instances, so no formatter is shared between calls.
 */
package com.talvatec.cnlife.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.application.MyApp;
import com.torlelio.utils.MyAppUtil;
import com.torlelio.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 这一版本的工具：与程序共有的转给 com.torlelio.utils.MyUtils，其余是这一版本的页面用的
 */
public class MyUtils {

	private MyUtils() {
	}

	//提交数据
	public static MyPostUtil creat() {
		// Returns a new builder on each call, because MyPostUtil keeps every field added to it.
		// Reusing one builder would resend old fields.
		return new MyPostUtil();
	}

	public static SQLiteDatabase getDB() {
		return com.torlelio.utils.MyUtils.getDB();
	}

	public static boolean isEmptyString(String str) {
		return com.torlelio.utils.MyUtils.isEmptyString(str);
	}

	public static <T extends View> T getViewFromVH(View convertView, int id) {
		return com.torlelio.utils.MyUtils.getViewFromVH(convertView, id);
	}

	public static String getSysTime() {
		return com.torlelio.utils.MyUtils.getSysTime();
	}

	public static String formatTime2(String time) {
		return com.torlelio.utils.MyUtils.formatTime2(time);
	}

	public static boolean isBeforeFiveMinute(String lastTime, String currTime) {
		return com.torlelio.utils.MyUtils.isBeforeFiveMinute(lastTime, currTime);
	}

	public static void opendIMM(EditText editText) {
		com.torlelio.utils.MyUtils.opendIMM(editText);
	}

	public static void call(Activity activity, String phone) {
		com.torlelio.utils.MyUtils.call(activity, phone);
	}

	public static File getImageFileFromPath(String path) {
		return com.torlelio.utils.MyUtils.getImageFileFromPath(path);
	}

	//收起键盘
	public static void hideIMM(View view) {
		InputMethodManager imm = (InputMethodManager) MyApp.getI().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 应用列表（tp 1：qwbList，2：qwfwList）里该应用的可查看人员（mids）
	 */
	public static String getMids(int tp, String applyCode) {
		// The key is "qwbList" or "qwfwList" plus the user ID, and any tp other than 1 selects
		// qwfwList. With tp 2 and ID "15" the key is "qwfwList15".
		String list = SPUtils.getSValues((tp == 1 ? "qwbList" : "qwfwList") + SPUtils.getID());
		if (isEmptyString(list)) {
			return "";
		}
		JSONArray array = JSON.parseArray(list);
		// The first entry whose applyCode matches wins. A missing list, no match or a null mids
		// all give "".
		for (int i = 0; array != null && i < array.size(); i++) {
			JSONObject object = array.getJSONObject(i);
			if (applyCode.equals(object.getString("applyCode"))) {
				String mids = object.getString("mids");
				return mids == null ? "" : mids;
			}
		}
		return "";
	}

	public static String getSFromCursor(Cursor cursor, String column) {
		// The column must be in the cursor's projection, because the index comes from
		// getColumnIndex by name.
		return cursor.getString(cursor.getColumnIndex(column));
	}

	public static int getIFromCursor(Cursor cursor, String column) {
		return cursor.getInt(cursor.getColumnIndex(column));
	}

	//今天 yyyy-MM-dd
	public static String getJintian() {
		return format(new Date(), "yyyy-MM-dd");
	}

	//今天加 day 天 yyyy-MM-dd
	public static String getDate(int day) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, day);
		return format(c.getTime(), "yyyy-MM-dd");
	}

	//上个月的今天
	public static String getNowOfLastMonth() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -1);
		return format(c.getTime(), "yyyy-MM-dd");
	}

	//本周的星期一
	public static String getMondayOfThisWeek() {
		Calendar c = Calendar.getInstance();
		// DAY_OF_WEEK is 1 on Sunday. Mapping Sunday to 7 makes Monday 1, so adding 1 - day lands
		// on Monday. A Wednesday gives 3 and moves back 2 days; a Sunday gives 7 and moves back 6
		// days.
		int day = c.get(Calendar.DAY_OF_WEEK) - 1;
		if (day == 0) {
			day = 7;
		}
		c.add(Calendar.DATE, -day + 1);
		return format(c.getTime(), "yyyy-MM-dd");
	}

	//本周的第一天
	public static String getdate_week(Context context) {
		// Returns the same value as getMondayOfThisWeek.
		return getMondayOfThisWeek();
	}

	//yyyy-MM-dd HH:mm 转为日期，不能解析的为null
	public static Date getDateFromTime(String time) {
		if (isEmptyString(time)) {
			return null;
		}
		// The patterns are tried longest first because parse stops at the end of a match. If
		// "yyyy-MM-dd" came first, it would accept a full time string and drop the time.
		String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
		for (String pattern : patterns) {
			try {
				return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
			} catch (ParseException e) {
			}
		}
		return null;
	}

	//时间按给定格式显示
	public static String formatTimeAsFormat(String time, String pattern) {
		Date date = getDateFromTime(time);
		// Input that cannot be parsed is returned unchanged, and null becomes "".
		return date == null ? (time == null ? "" : time) : format(date, pattern);
	}

	//两个日期（yyyy-MM-dd）相差的天数
	public static int daysBetween(String smdate, String bdate) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		// A date that cannot be parsed throws ParseException to the caller. The millisecond
		// difference is divided by one day and truncated, so a bdate two days after smdate gives 2
		// and the reverse gives -2.
		long between = sdf.parse(bdate).getTime() - sdf.parse(smdate).getTime();
		return (int) (between / (1000L * 3600 * 24));
	}

	//日期（yyyy-MM-dd）在今天之前
	public static boolean DateBefore(String date) {
		try {
			// True only when the date is at least one day before today. Today gives 0, so it is
			// false, and unparseable or null input also gives false.
			return daysBetween(date, getJintian()) > 0;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isMobileNum(String mobile) {
		// Accepts exactly 11 digits starting with 1.
		return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
	}

	public static boolean isURL(String str) {
		return str != null && Pattern.matches("^(https?://|www\\.)\\S+$", str.trim().toLowerCase(Locale.ROOT));
	}

	public static boolean isNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null ConnectivityManager or no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	//按时间取的文件名
	public static String getTimeAsName() {
		// The name has millisecond precision, so two calls in the same millisecond give the same
		// name.
		return format(new Date(), "yyyyMMddHHmmssSSS");
	}

	//图片存为 jpg，放在图片目录
	public static File getImageFileFromBitmap(Bitmap bitmap, String name) {
		File dir = new File(Constans.DIR_IMAGE);
		// The result of mkdirs is not checked. If the folder is missing, the FileOutputStream
		// fails, the exception is caught and null is returned. Any compress failure also returns
		// null.
		dir.mkdirs();
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			return null;
		}
		return file;
	}

	//清空选择的图片
	public static void clearPhoto() {
		// Only the picture lists and maps are cleared. The publish_pics lists, pic_tag and
		// pic_type keep their values.
		Constans.current.clear();
		Constans.current2.clear();
		Constans.current3.clear();
		Constans.picmap.clear();
		Constans.picmap2.clear();
		Constans.picmap3.clear();
	}

	//删除目录下的文件
	public static void clear_photo(String dir) {
		File[] files = new File(dir).listFiles();
		if (files != null) {
			for (File file : files) {
				// Deletes only plain files directly inside dir; subfolders stay. A missing folder
				// makes listFiles return null, and nothing happens.
				if (file.isFile()) {
					file.delete();
				}
			}
		}
	}

	@SuppressLint("HardwareIds")
	public static String getImei(Context context) {
		// Returns Settings.Secure.ANDROID_ID for this device.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getAppVersion() {
		return MyAppUtil.getAppVersion();
	}

	private static String format(Date date, String pattern) {
		// A new SimpleDateFormat is made on each call because that class keeps internal state
		// while it works.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}
