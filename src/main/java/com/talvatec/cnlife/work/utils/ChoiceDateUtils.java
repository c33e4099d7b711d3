/*
 * Shows a date picker dialog and writes the picked date into the given TextView as a zero-padded
 * year-month-day string. Both methods build the same dialog, seeded from the shared static
 * calendar. Each stores the formatted result in the shared static mDate before setting the text.
 */
package com.talvatec.cnlife.work.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;

import com.talvatec.cnlife.customview.MyDatePickerDialog;

import java.util.Calendar;

public class ChoiceDateUtils {
	
	/**
	 * Created once when the class loads and never updated in the shown code, so every dialog opens
	 * on that same initial day.
	 */
	public static Calendar calendar = Calendar.getInstance();

	/**
	 * Shared by both methods; it holds the last date picked through either dialog.
	 */
	public static  String mDate="";
	
	public static String  showStartData(Context context,final TextView tv_choiceDate){
		MyDatePickerDialog dialog = new MyDatePickerDialog(context,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						String startyue = "";
						String startri = "";
						// The picker month is zero-based, so it is shifted by one and padded:
						// monthOfYear 2 gives "03", and a day of 5 gives "05".
						int s = monthOfYear + 1;
						if (s < 10) {
							startyue = "0" + (monthOfYear + 1);
						} else {
							startyue = String.valueOf(monthOfYear + 1);
						}
						if (dayOfMonth < 10) {
							startri = "0" + dayOfMonth;
						} else {
							startri = String.valueOf(dayOfMonth);
						}
						mDate = new StringBuilder().append(year).append("-")
								.append(startyue).append("-").append(startri)
								.toString();
						if (!TextUtils.isEmpty(mDate)) {
							tv_choiceDate.setText(mDate);
						}
					}
				},
				calendar.get(Calendar.YEAR), // 传入年份
				calendar.get(Calendar.MONTH), // 传入月份
				calendar.get(Calendar.DAY_OF_MONTH) // 传入天数
		);
		dialog.show();
		dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "OK", dialog);
		// The dialog does not block, so this returns whatever mDate held before the new selection;
		// the new date reaches callers only through the TextView.
		return mDate;
	}

	public static String showData(Context context, final TextView tv_choiceDate) {
		MyDatePickerDialog dialog = new MyDatePickerDialog(context,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						String startyue = "";
						String startri = "";
						int s = monthOfYear + 1;
						if (s < 10) {
							startyue = "0" + (monthOfYear + 1);
						} else {
							startyue = String.valueOf(monthOfYear + 1);
						}
						if (dayOfMonth < 10) {
							startri = "0" + dayOfMonth;
						} else {
							startri = String.valueOf(dayOfMonth);
						}
						mDate = new StringBuilder().append(year).append("-")
								.append(startyue).append("-").append(startri)
								.toString();
						tv_choiceDate.setText(mDate);
					}
				},
				calendar.get(Calendar.YEAR), // 传入年份
				calendar.get(Calendar.MONTH), // 传入月份
				calendar.get(Calendar.DAY_OF_MONTH) // 传入天数
		);
		dialog.show();
		dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "OK", dialog);
		return mDate;
	}
}
