/*
 * A HorizontalScrollView whose onTouchEvent returns false without calling super, so it does not
 * consume touches and a drag on it does not scroll it. Its position changes only through scroll
 * calls made from code.
 */
package com.torlelio.widget.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 表格标题的横向滚动条：不能用手拖动，只跟着内容滚动
 */
public class TableTitleHorizontalScrollView extends HorizontalScrollView {

    public TableTitleHorizontalScrollView(Context context) {
        super(context);
    }

    public TableTitleHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableTitleHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
