/*
 * Opens a date picker set to the date already in a TextView, or to today when that text is not a
 * valid date, and writes the picked date's text back into the view; cancelling leaves the text
 * unchanged.
 */
package com.torlelio.utils;

import android.content.Context;
import android.widget.TextView;

import com.torlelio.widget.MyDatePickerDialog;

public class MyChooseTimeUtil {

    public static void chooseDate(final Context context, String title, final TextView tv) {

        final String timeVal = tv.getText().toString().trim();
        final String time = MyStringUtil.isValidDate(timeVal) ? timeVal : MyTimeUtils.getToday();

        new MyDatePickerDialog(context, title, time, new MyDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int month, int day, String desc) {
                tv.setText(desc);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }
}
