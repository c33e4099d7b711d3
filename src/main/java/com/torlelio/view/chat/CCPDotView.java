/*
 * Shows a row of dot images as a position indicator. setDotCount rebuilds the row up to a settable
 * cap and lights the first dot, and setSelectedDot then moves the light.
 */
package com.torlelio.view.chat;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvatec.qiweibao.R;

@TargetApi(11)
public class CCPDotView extends LinearLayout {

	public CCPDotView(Context context) {
		super(context);
	}

	public CCPDotView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CCPDotView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private int defaultCount = 9;
	public void setMaxCount(int max){
		defaultCount=max;
	}
	public void setDotCount(int count) {
		if (count < 0) {
			return;
		}
		// With the default cap of 9, a count of 12 builds only 9 dots.
		if(count>defaultCount){
			count=defaultCount;
		}
		this.removeAllViews();
		// A count of 0 leaves the row empty, so getChildAt(0) below returns null and nothing is
		// lit.
		while (count != 0) {
			ImageView image = (ImageView) View.inflate(getContext(), R.layout.layout_chat_ccppage_control_image, null);
			image.setImageResource(R.drawable.dark_dot);
			this.addView(image);
			count--;
		}
		ImageView child = (ImageView) this.getChildAt(0);
		if (child != null) {
			child.setImageResource(R.drawable.white_dot);
		}

	}

	public void setSelectedDot(int position) {
		// With 3 dots, position 5 is clamped to 2, and a negative position lights dot 0.
		if (position >= this.getChildCount()) {
			position = this.getChildCount() - 1;
		}
		for (int i = 0; i < this.getChildCount(); i++) {
			ImageView image = (ImageView) this.getChildAt(i);
			image.setImageResource(R.drawable.dark_dot);
		}
		ImageView image = (ImageView) this.getChildAt(position >= 0 ? position : 0);
		if (image != null) {
			image.setImageResource(R.drawable.white_dot);
		}
	}
	
	/**
	 * Returns the cap, not the number of dots currently shown.
	 */
	public int getDotCount(){
		return defaultCount;
	}
}
