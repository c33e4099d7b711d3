/*
 * Month grid view built in code: a vertical LinearLayout of six rows, each a horizontal row of
 * seven equal-weight TextViews. showCalendar fills all 42 cells starting from the Sunday on or
 * before the 1st. It stores each cell's yyyy-MM-dd string in dates, so clicks can report it, and
 * draws days of neighbouring months in gray. Background resources in bgColors are keyed by the
 * same date string and applied again on every redraw. Adding marks, clearing them and moving
 * months all end in showCalendar.
 */
package com.talvatec.cnlife.plan;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 月历：6 行 7 列（周日开头），前后补上相邻月的日子（灰色）；月份从 1 起；日期的格式为 yyyy-MM-dd
 */
public class KCalendar extends LinearLayout {
	private static final int ROWS = 6;
	private static final int COLS = 7;

	public interface OnCalendarClickListener {
		void onCalendarClick(int row, int col, String dateFormat);
	}

	public interface OnCalendarDateChangedListener {
		void onCalendarDateChanged(int year, int month);
	}

	/**
	 * cells and dates share the same [row][col] indexes. dates is rewritten on every showCalendar.
	 */
	private final TextView[][] cells = new TextView[ROWS][COLS];
	private final String[][] dates = new String[ROWS][COLS];
	/**
	 * Keys are normalized yyyy-MM-dd strings and values are drawable resource ids. Marks persist
	 * across month changes and show wherever that date appears, including gray days of other
	 * months.
	 */
	private final Map<String, Integer> bgColors = new HashMap<String, Integer>();
	private int calendarYear;
	/**
	 * 1-based (1 to 12), unlike Calendar.MONTH.
	 */
	private int calendarMonth;
	private OnCalendarClickListener onCalendarClickListener;
	private OnCalendarDateChangedListener onCalendarDateChangedListener;

	public KCalendar(Context context) {
		this(context, null);
	}

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		for (int row = 0; row < ROWS; row++) {
			LinearLayout line = new LinearLayout(context);
			line.setOrientation(HORIZONTAL);
			for (int col = 0; col < COLS; col++) {
				// Copies of row and col for the anonymous listener, which needs effectively final
				// values.
				final int r = row;
				final int c = col;
				TextView cell = new TextView(context);
				cell.setGravity(Gravity.CENTER);
				cell.setPadding(0, 12, 0, 12);
				cell.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onCalendarClickListener != null) {
							// Reads dates at click time, so after a month change the same cell
							// reports its new date.
							onCalendarClickListener.onCalendarClick(r, c, dates[r][c]);
						}
					}
				});
				line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
				cells[row][col] = cell;
			}
			addView(line);
		}
		// The grid starts on the current month. No listeners are set yet, so no change callback
		// fires here.
		Calendar today = Calendar.getInstance();
		showCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
	}

	public int getCalendarYear() {
		return calendarYear;
	}

	public int getCalendarMonth() {
		return calendarMonth;
	}

	public void showCalendar(int year, int month) {
		calendarYear = year;
		calendarMonth = month;
		Calendar c = Calendar.getInstance();
		c.clear();
		// clear() drops the time fields so only the date counts. month - 1 converts to Calendar's
		// 0-based month.
		c.set(year, month - 1, 1);
		// Steps back to the Sunday before the 1st. DAY_OF_WEEK is 1 for Sunday, so a month
		// starting on a Wednesday (4) moves back 3 days, and one starting on Sunday stays put.
		// add() carries across month and year boundaries.
		c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				String date = String.format(Locale.CHINA, "%04d-%02d-%02d", c.get(Calendar.YEAR),
						c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
				dates[row][col] = date;
				TextView cell = cells[row][col];
				cell.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
				cell.setTextColor(c.get(Calendar.MONTH) + 1 == month ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
				Integer bg = bgColors.get(date);
				if (bg != null) {
					cell.setBackgroundResource(bg);
				} else {
					cell.setBackgroundColor(Color.TRANSPARENT);
				}
				// Six rows always cover the whole month: at most 6 leading days plus 31 days is
				// 37, which is under 42.
				c.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
	}

	public void lastMonth() {
		changeMonth(-1);
	}

	public void nextMonth() {
		changeMonth(1);
	}

	/**
	 * Wraps across the year boundary: month 1 with step -1 becomes month 12 of the year before.
	 * Step is only ever 1 or -1 here, so one wrap is enough.
	 */
	private void changeMonth(int step) {
		int month = calendarMonth + step;
		int year = calendarYear;
		if (month < 1) {
			month = 12;
			year--;
		} else if (month > 12) {
			month = 1;
			year++;
		}
		showCalendar(year, month);
		// The listener fires only from lastMonth and nextMonth, not from direct showCalendar
		// calls.
		if (onCalendarDateChangedListener != null) {
			onCalendarDateChangedListener.onCalendarDateChanged(year, month);
		}
	}

	//给某天（yyyy-MM-dd）加上背景
	public void setCalendarDayBgColor(String date, int bgRes) {
		// Normalizing pads a one-digit month or day so the key matches the strings built in
		// showCalendar. Each call redraws at once, so marking n days redraws n times.
		bgColors.put(normalize(date), bgRes);
		showCalendar(calendarYear, calendarMonth);
	}

	public void removeAllBgColor() {
		bgColors.clear();
		showCalendar(calendarYear, calendarMonth);
	}

	public void setOnCalendarClickListener(OnCalendarClickListener listener) {
		this.onCalendarClickListener = listener;
	}

	public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
		this.onCalendarDateChangedListener = listener;
	}

	//yyyy-M-d 补成 yyyy-MM-dd
	private static String normalize(String date) {
		// Input that does not split into exactly three parts is stored unchanged, and it only
		// matches a cell if it is already in yyyy-MM-dd form. A part that is not a number makes
		// parseInt throw NumberFormatException.
		String[] parts = date.split("-");
		if (parts.length != 3) {
			return date;
		}
		return String.format(Locale.CHINA, "%04d-%02d-%02d", Integer.parseInt(parts[0].trim()),
				Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
	}
}
