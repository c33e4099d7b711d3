/*
 * A HorizontalScrollView whose touch handling returns false, so user drags never scroll it and its
 * offset changes only when code scrolls it.
 */
package com.zenmelio.cashier.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

//标题滚动条，由TableContentHorizontalScrollViewCashier控制标题。
public class TableTitleHorizontalScrollViewCashier extends HorizontalScrollView {
    public TableTitleHorizontalScrollViewCashier(Context context) {
        super(context);
    }

    public TableTitleHorizontalScrollViewCashier(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableTitleHorizontalScrollViewCashier(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only delegates, so child views still receive touch events as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        // Returning false leaves hover events to the children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false consumes nothing, so the superclass's drag and fling handling never runs
        // and the gesture goes back to the parent view.
        return false;
    }
}
