/*
 * Shows a date picker and a 24-hour time picker in one dialog and reports the chosen moment
 * through DateTimeListener. Both public constructors reduce their input to one five-slot array
 * {year, zero-based month, day, hour, minute} kept in value. onCreate copies that array into the
 * pickers, and the OK button reads the pickers back and also passes the text built by format.
 * Cancel and OK both dismiss first and then call the listener, which may be null.
 */
package com.torlelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.talvatec.qiweibao.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 选择日期和时间：确定时交回年、月（从 0 开始）、日、时、分和 yyyy-MM-dd HH:mm 文字
 */
public class MyDateTimePickerDialog extends Dialog {

    /**
     * Callbacks fire after the dialog is dismissed; onSetTime's month is zero-based, while its
     * text carries the month plus one.
     */
    public interface DateTimeListener {
        void onSetTime(int year, int month, int day, int hour, int minute, String dateTime);

        void onCancel();
    }

    private final String title;
    /**
     * Initial picker values, fixed at construction and never updated from the pickers.
     */
    private final int[] value;
    private final DateTimeListener listener;

    /**
     * @param time yyyy-MM-dd HH:mm，空或格式不对时为现在
     */
    public MyDateTimePickerDialog(Context context, String title, String time, DateTimeListener listener) {
        this(context, title, parse(time), listener);
    }

    /**
     * @param month 从 0 开始
     */
    public MyDateTimePickerDialog(Context context, String title, int year, int month, int day, int hour, int minute, DateTimeListener listener) {
        this(context, title, new int[]{year, month, day, hour, minute}, listener);
    }

    private MyDateTimePickerDialog(Context context, String title, int[] value, DateTimeListener listener) {
        super(context);
        this.title = title;
        this.value = value;
        this.listener = listener;
    }

    /**
     * Starts from the current time and overwrites it from the digit groups left by splitting on
     * every run of non-digits, so any separator works. Three groups set only the date; five or
     * more also set hour and minute. The second group loses one, so month text 03 becomes 2.
     * Groups are taken without range checks. A leading non-digit yields an empty first group whose
     * parse throws, and values already written before a throw are kept.
     */
    static int[] parse(String time) {
        Calendar c = Calendar.getInstance();
        int[] v = {c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
        if (time != null) {
            String[] parts = time.trim().split("[^0-9]+");
            try {
                if (parts.length >= 3) {
                    v[0] = Integer.parseInt(parts[0]);
                    v[1] = Integer.parseInt(parts[1]) - 1;
                    v[2] = Integer.parseInt(parts[2]);
                }
                if (parts.length >= 5) {
                    v[3] = Integer.parseInt(parts[3]);
                    v[4] = Integer.parseInt(parts[4]);
                }
            } catch (NumberFormatException e) {
                // 保持现在
            }
        }
        return v;
    }

    /**
     * Adds one back to the zero-based month and pads to two digits, so month 0, hour 9 and minute
     * 7 print as 01, 09 and 07.
     */
    static String format(int year, int month, int day, int hour, int minute) {
        return String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_dialog_date_picker);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        final DatePicker datePicker = findViewById(R.id.date_picker);
        final TimePicker timePicker = findViewById(R.id.time_picker);
        // The time picker is made visible in code and set to 24-hour mode, matching the HH field
        // that format writes.
        timePicker.setVisibility(View.VISIBLE);
        timePicker.setIs24HourView(true);
        // updateDate takes value's zero-based month as it is, with no shift.
        datePicker.updateDate(value[0], value[1], value[2]);
        timePicker.setHour(value[3]);
        timePicker.setMinute(value[4]);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first; with a null listener both buttons just close the dialog.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // Values come from the pickers, not from value, so the user's changes are what
                    // get reported.
                    int y = datePicker.getYear();
                    int m = datePicker.getMonth();
                    int d = datePicker.getDayOfMonth();
                    int h = timePicker.getHour();
                    int min = timePicker.getMinute();
                    listener.onSetTime(y, m, d, h, min, format(y, m, d, h, min));
                }
            }
        });
    }
}
