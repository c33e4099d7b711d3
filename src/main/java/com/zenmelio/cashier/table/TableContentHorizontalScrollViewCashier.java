/*
 * A HorizontalScrollView that reports each scroll position change to one registered listener and
 * halves fling speed, so a caller can mirror its horizontal offset elsewhere.
 */
package com.zenmelio.cashier.table;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

//扩展滚动条，实现联动效果
public class TableContentHorizontalScrollViewCashier extends HorizontalScrollView {

    /**
     * Only one listener is kept; a later set call replaces it, and while it is null scroll changes
     * are not reported.
     */
    private LinkScrollChangeListener listener;

    public TableContentHorizontalScrollViewCashier(Context context) {
        super(context);
    }

    public TableContentHorizontalScrollViewCashier(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableContentHorizontalScrollViewCashier(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setMyScrollChangeListener(LinkScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (listener != null) {
            // Runs after super, so the view's own offset is already updated; the view passes
            // itself so one listener can tell several sources apart.
            listener.onScroll(this, x, y, oldX, oldY);
        }
    }

    @Override
    public void fling(int velocityX) {
        // Integer division truncates toward zero, e.g. 1500 becomes 750 and -3 becomes -1.
        super.fling(velocityX / 2);// 把滑动速度减慢
    }

    public interface LinkScrollChangeListener {
        void onScroll(TableContentHorizontalScrollViewCashier obj, int x, int y, int oldX, int oldY);
    }
}
