/*
 * Makes a GridView report the full height of all its rows, so a scrolling parent can hold it and
 * the grid never scrolls by itself; only the height spec is replaced.
 */
package com.talvatec.cnlife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在滚动布局里的 GridView：高度为全部条目的高度，不自己滚动
 */
public class ComputeHeightGridView extends GridView {

    public ComputeHeightGridView(Context context) {
        super(context);
    }

    public ComputeHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComputeHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right two bits because a MeasureSpec keeps its mode in the top two
        // bits; AT_MOST with this size lets GridView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
