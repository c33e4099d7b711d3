/*
 * RecyclerView that measures its height to fit all of its content, for use inside another
 * scrolling parent.
 */
package com.talvatec.cnlife.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在列表里的 RecyclerView：高度为全部内容的高度，不自己滚动
 */
public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The incoming height spec is replaced with AT_MOST and a very large size.
        // Integer.MAX_VALUE >> 2 still fits MeasureSpec's size field. The layout manager therefore
        // lays out every item and the view takes the full content height.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
