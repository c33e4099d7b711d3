/*
 * SeekBar used only to display a ratio, with touch input switched off.
 */
package com.talvatec.cnlife.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 只用来显示比例的进度条：不能拖动
 */
public class MySeekBar extends SeekBar {

	public MySeekBar(Context context) {
		super(context);
	}

	public MySeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false consumes no touch, so dragging never moves the thumb; progress can
		// change only from code.
		return false;
	}
}
