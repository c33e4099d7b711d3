/*
 * Shows a date picker that starts from a given date, then reports the chosen date through a
 * listener. Either constructor turns its input into a year, 0-based month and day, and the private
 * constructor stores them. onCreate loads these into the picker. OK reads the picker and formats
 * the text with format; cancel only notifies. Both buttons close the dialog before calling the
 * listener, and a null listener is skipped.
 */
package com.torlelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.talvatec.qiweibao.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 选择日期：确定时交回年、月（从 0 开始）、日和 yyyy-MM-dd 文字
 */
public class MyDatePickerDialog extends Dialog {

    public interface DateTimeListener {
        void onSetTime(int year, int month, int day, String dateStr);

        void onCancel();
    }

    /**
     * All values are final, so the starting date cannot change once the dialog is built.
     */
    private final String title;
    private final int year;
    private final int month;
    private final int day;
    private final DateTimeListener listener;

    /**
     * @param dateStr yyyy-MM-dd，空或格式不对时为今天
     */
    public MyDatePickerDialog(Context context, String title, String dateStr, DateTimeListener listener) {
        this(context, title, parse(dateStr), listener);
    }

    /**
     * @param month 从 0 开始
     */
    public MyDatePickerDialog(Context context, String title, int year, int month, int day, DateTimeListener listener) {
        this(context, title, new int[]{year, month, day}, listener);
    }

    /**
     * Both public constructors end here. ymd must hold at least three entries, ordered year,
     * 0-based month, day.
     */
    private MyDatePickerDialog(Context context, String title, int[] ymd, DateTimeListener listener) {
        super(context);
        this.title = title;
        this.year = ymd[0];
        this.month = ymd[1];
        this.day = ymd[2];
        this.listener = listener;
    }

    /**
     * 把 yyyy-MM-dd（后面可带时间）分成年、月（从 0 开始）、日；不能识别时为今天
     */
    static int[] parse(String dateStr) {
        Calendar c = Calendar.getInstance();
        // Today, by the default time zone, is the result unless three numbers parse.
        int[] ymd = {c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)};
        if (dateStr != null) {
            // Any run of non-digits splits the string, so "-", "/", spaces and a time part all
            // separate. Only the first three pieces are used. A leading non-digit makes the first
            // piece empty, and that fails to parse.
            String[] parts = dateStr.trim().split("[^0-9]+");
            if (parts.length >= 3) {
                try {
                    // The month piece is lowered by one to match Calendar, so a month piece of 1
                    // becomes 0. Values are not range-checked, and an overflowing number falls
                    // back to today.
                    ymd = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2])};
                } catch (NumberFormatException e) {
                    // 保持今天
                }
            }
        }
        return ymd;
    }

    static String format(int year, int month, int day) {
        // Adds one back to the month and pads with zeros. For example, month 0 and day 5 give
        // "-01-05". The fixed locale keeps the digits the same whatever the device language is.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_dialog_date_picker);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        final DatePicker datePicker = findViewById(R.id.date_picker);
        // The picker takes a 0-based month, the same as the stored value, so no conversion is
        // needed here.
        datePicker.updateDate(year, month, day);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    // The values are read when OK is clicked, so the date passed on is whatever
                    // the picker shows at that moment.
                    int y = datePicker.getYear();
                    int m = datePicker.getMonth();
                    int d = datePicker.getDayOfMonth();
                    listener.onSetTime(y, m, d, format(y, m, d));
                }
            }
        });
    }
}
