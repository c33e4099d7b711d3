/*
 * Thin DatePickerDialog subclass that adds nothing; monthOfYear follows the platform rule of
 * counting from zero, so January is 0.
 */
package com.talvatec.cnlife.customview;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 选日期：点确定时交给监听
 */
public class MyDatePickerDialog extends DatePickerDialog {

	public MyDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
		super(context, listener, year, monthOfYear, dayOfMonth);
	}
}
