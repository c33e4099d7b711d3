/*
 * Checks what the three date dialogs hand back on confirm. Each dialog is built with an initial
 * value and a listener that writes into a captured array, then shown and confirmed by clicking
 * tv_ok without changing anything. The listener must therefore receive the initial value
 * unchanged. The single-date case also checks that the month number is zero-based while the text
 * keeps the calendar month.
 */
package com.torlelio.widget;

import android.app.Activity;
import android.app.Application;

import com.talvatec.qiweibao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * 日期对话框确定时交回的值：月从 0 开始，文字为 yyyy-MM-dd（日期时间再加 HH:mm）
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickerDialogTest {

    /**
     * One plain activity, built through its whole lifecycle, hosts every dialog; the config's bare
     * Application replaces the app's own one for this class.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void dateHandsBackTheGivenDay() {
        // A one-element array lets the anonymous listener store a result the test can read, since
        // captured locals must be effectively final.
        final String[] got = new String[1];
        MyDatePickerDialog dialog = new MyDatePickerDialog(activity, "生产日期", "2024-03-05", new MyDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int month, int day, String dateStr) {
                // Joining the numbers and the text into one string checks both in a single
                // assertion.
                got[0] = year + "/" + month + "/" + day + " " + dateStr;
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
        dialog.findViewById(R.id.tv_ok).performClick();
        // For 2024-03-05 the month arrives as 2 (March counted from 0), while the text keeps 03.
        assertEquals("2024/2/5 2024-03-05", got[0]);
    }

    @Test
    public void dateTimeAndDoubleDateHandBackTheirText() {
        // Slot 0 holds the date-time text and slot 1 the range text.
        final String[] got = new String[2];
        MyDateTimePickerDialog dateTime = new MyDateTimePickerDialog(activity, "选择时间", "2024-12-31 08:05", new MyDateTimePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int month, int day, int hour, int minute, String dateTime) {
                got[0] = dateTime;
            }

            @Override
            public void onCancel() {
            }
        });
        dateTime.show();
        dateTime.findViewById(R.id.tv_ok).performClick();
        // The text adds HH:mm after the date, so 08:05 keeps its leading zero.
        assertEquals("2024-12-31 08:05", got[0]);

        MyDoubleDatePickerDialog range = new MyDoubleDatePickerDialog(activity, "筛选时间", "2024-01-01", "2024-01-31", new MyDoubleDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int sy, int sm, int sd, int ey, int em, int ed, String startDate, String endDate) {
                got[1] = startDate + "至" + endDate;
            }

            @Override
            public void onCancel() {
            }
        });
        range.show();
        range.findViewById(R.id.tv_ok).performClick();
        // Start and end come back as separate strings; the test joins them with 至 to compare both
        // at once.
        assertEquals("2024-01-01至2024-01-31", got[1]);
    }
}
