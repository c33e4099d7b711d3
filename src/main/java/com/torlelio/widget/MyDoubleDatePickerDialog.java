/*
 * Lets the user pick a start and an end date on two date pickers and returns both through
 * DateTimeListener. The constructors store each date as a three-slot array {year, zero-based
 * month, day}, and string input is turned into such arrays by MyDatePickerDialog.parse. onCreate
 * loads the arrays into the pickers, and OK reads both pickers back and adds text from
 * MyDatePickerDialog.format. Nothing here compares the two dates, so an end before the start is
 * passed on as picked.
 */
package com.torlelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.talvatec.qiweibao.R;

/**
 * 选择开始、结束两个日期：确定时交回两个日期的年、月（从 0 开始）、日和 yyyy-MM-dd 文字
 */
public class MyDoubleDatePickerDialog extends Dialog {

    public interface DateTimeListener {
        void onSetTime(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay, String startDate, String endDate);

        void onCancel();
    }

    private final String title;
    /**
     * Slot order is year, zero-based month, day; onCreate reads indexes 0 to 2.
     */
    private final int[] start;
    private final int[] end;
    private final DateTimeListener listener;

    /**
     * @param startDate yyyy-MM-dd，空或格式不对时为今天；endDate 同样
     */
    public MyDoubleDatePickerDialog(Context context, String title, String startDate, String endDate, DateTimeListener listener) {
        this(context, title, MyDatePickerDialog.parse(startDate), MyDatePickerDialog.parse(endDate), listener);
    }

    /**
     * 月从 0 开始
     */
    public MyDoubleDatePickerDialog(Context context, String title, int startYear, int startMonth, int startDay,
                                    int endYear, int endMonth, int endDay, DateTimeListener listener) {
        this(context, title, new int[]{startYear, startMonth, startDay}, new int[]{endYear, endMonth, endDay}, listener);
    }

    private MyDoubleDatePickerDialog(Context context, String title, int[] start, int[] end, DateTimeListener listener) {
        super(context);
        this.title = title;
        this.start = start;
        this.end = end;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_dialog_double_date_picker);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        final DatePicker startPicker = findViewById(R.id.date_picker_start);
        final DatePicker endPicker = findViewById(R.id.date_picker_end);
        // updateDate takes the zero-based month the arrays hold, so no shift is needed here.
        startPicker.updateDate(start[0], start[1], start[2]);
        endPicker.updateDate(end[0], end[1], end[2]);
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
                // The dialog is dismissed before the listener runs, and the listener is skipped
                // when null, so OK then only closes.
                dismiss();
                if (listener != null) {
                    // Start and end are read from their own pickers; the month values passed on
                    // stay zero-based, matching what updateDate was given.
                    int sy = startPicker.getYear();
                    int sm = startPicker.getMonth();
                    int sd = startPicker.getDayOfMonth();
                    int ey = endPicker.getYear();
                    int em = endPicker.getMonth();
                    int ed = endPicker.getDayOfMonth();
                    listener.onSetTime(sy, sm, sd, ey, em, ed, MyDatePickerDialog.format(sy, sm, sd), MyDatePickerDialog.format(ey, em, ed));
                }
            }
        });
    }
}
