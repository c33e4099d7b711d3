/*
 * Vertical picker built on a ScrollView that holds one LinearLayout of equal-height TextViews.
 * offset blank rows pad the top and bottom, so the first and last items can sit in the middle row;
 * setOffset must come before setItems. Scrolling recolors the rows, and on finger up or cancel
 * snap rounds the scroll position to the nearest item, smooth-scrolls to it and reports it to the
 * listener.
 */
package com.talvatec.cnlife.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择：一列文字，中间一行为选中的；offset 为选中行上下各显示几行。滚动停下时对齐到最近的一行并告诉监听
 */
public class WheelView extends ScrollView {
	/**
	 * Row height in dp; itemHeight converts it to pixels, for example 40 dp at density 2.0 gives
	 * 80 px.
	 */
	private static final int ITEM_HEIGHT_DP = 40;

	public interface OnWheelViewListener {
		void onSelected(int selectedIndex, String item);
	}

	private final LinearLayout container;
	private final List<String> items = new ArrayList<String>();
	private int offset = 1;
	private int selectedIndex;
	private OnWheelViewListener listener;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		addView(container);
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setItems(List<String> list) {
		items.clear();
		items.addAll(list);
		container.removeAllViews();
		for (int i = 0; i < offset; i++) {
			container.addView(createItem(""));
		}
		for (String item : items) {
			container.addView(createItem(item));
		}
		for (int i = 0; i < offset; i++) {
			container.addView(createItem(""));
		}
		// Sizes the view to exactly 2*offset+1 rows, for example 3 rows or 240 px with offset 1
		// and 80 px rows; this needs layout params, so the view must already be in a layout.
		getLayoutParams().height = itemHeight() * (offset * 2 + 1);
		refreshColors();
	}

	//选中第 position 项
	public void setSeletion(final int position) {
		selectedIndex = position;
		// Posted so the scroll runs after layout. A scroll of position*itemHeight puts that item
		// in the middle row, because the padding rows shift every item down by offset. The
		// listener is not called here.
		post(new Runnable() {
			@Override
			public void run() {
				scrollTo(0, position * itemHeight());
				refreshColors();
			}
		});
	}

	public void setOnWheelViewListener(OnWheelViewListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			snap();
		}
		return handled;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		refreshColors();
	}

	//对齐到最近的一行
	private void snap() {
		if (items.isEmpty()) {
			return;
		}
		// The item index equals the number of rows scrolled, since the padding keeps item 0
		// centered at scroll 0. For example, scrollY 130 with 80 px rows rounds 1.625 to 2, and
		// the result is then clamped to the list bounds.
		int index = Math.round(getScrollY() / (float) itemHeight());
		index = Math.max(0, Math.min(items.size() - 1, index));
		selectedIndex = index;
		smoothScrollTo(0, index * itemHeight());
		if (listener != null) {
			listener.onSelected(selectedIndex, items.get(selectedIndex));
		}
	}

	private void refreshColors() {
		// The middle row's child index is the scrolled item index plus the offset padding rows;
		// for example, scrollY 160 with 80 px rows and offset 1 gives child 3.
		int center = Math.round(getScrollY() / (float) itemHeight()) + offset;
		for (int i = 0; i < container.getChildCount(); i++) {
			((TextView) container.getChildAt(i)).setTextColor(i == center ? Color.parseColor("#0288CE") : Color.parseColor("#BBBBBB"));
		}
	}

	private TextView createItem(String text) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight()));
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(18);
		tv.setText(text);
		return tv;
	}

	private int itemHeight() {
		return (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
	}
}
