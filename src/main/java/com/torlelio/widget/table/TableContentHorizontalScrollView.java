/*
 * Scrolls table content sideways like a normal HorizontalScrollView but halves every fling speed.
 * For example, a fling of 3000 pixels per second is passed on as 1500, and an odd 3001 becomes
 * 1500 by integer division.
 */
package com.torlelio.widget.table;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 表格内容的横向滚动条：滑动速度减半
 */
public class TableContentHorizontalScrollView extends HorizontalScrollView {

    public TableContentHorizontalScrollView(Context context) {
        super(context);
    }

    public TableContentHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableContentHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void fling(int velocityX) {
        super.fling(velocityX / 2);
    }
}
