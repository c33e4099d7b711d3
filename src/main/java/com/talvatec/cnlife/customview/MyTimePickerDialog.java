/*
 * Thin TimePickerDialog subclass that adds nothing; hourOfDay runs 0 to 23, and is24HourView picks
 * the clock style.
 */
package com.talvatec.cnlife.customview;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * 选时间：点确定时交给监听
 */
public class MyTimePickerDialog extends TimePickerDialog {

	public MyTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
		super(context, listener, hourOfDay, minute, is24HourView);
	}
}
