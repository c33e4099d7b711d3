// Stand-in for Android-PullToRefresh's PullToRefreshBase: a layout around one scrolling view (the
// refreshable view). A pull down while the view is at its top calls onPullDownToRefresh, a pull up at
// its end calls onPullUpToRefresh, as the Mode allows; onRefreshComplete ends the refresh. The pull
// moves the view with the finger; no indicator art is drawn.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** No pulling. */
        DISABLED,
        /** Pull down from the top only. */
        PULL_FROM_START,
        /** Pull up from the end only. */
        PULL_FROM_END,
        /** Both directions. */
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;
    private boolean mDragging;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The pull fires after a fixed 60 dp of movement; the library instead compares the pull
        // with the size of its header or footer indicator.
        mTriggerDistance = 60 * context.getResources().getDisplayMetrics().density;
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
    }

    private boolean readyForPullStart() {
        return mMode.permitsPullFromStart() && !mRefreshing && !mRefreshableView.canScrollVertically(-1);
    }

    private boolean readyForPullEnd() {
        return mMode.permitsPullFromEnd() && !mRefreshing && !mRefreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if ((dy > mTouchSlop && readyForPullStart()) || (dy < -mTouchSlop && readyForPullEnd())) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float moved = ev.getY() - mDownY;
                if (!mDragging) {
                    // no child took the touch (an empty area): the pull starts here
                    mDragging = (moved > mTouchSlop && readyForPullStart()) || (moved < -mTouchSlop && readyForPullEnd());
                }
                if (mDragging) {
                    mRefreshableView.setTranslationY(moved / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dy = ev.getY() - mDownY;
                mRefreshableView.setTranslationY(0);
                if (mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy / 2 >= mTriggerDistance && readyForPullStart()) {
                        mRefreshing = true;
                        if (mOnRefreshListener2 != null) {
                            mOnRefreshListener2.onPullDownToRefresh(this);
                        }
                    } else if (-dy / 2 >= mTriggerDistance && readyForPullEnd()) {
                        mRefreshing = true;
                        if (mOnRefreshListener2 != null) {
                            mOnRefreshListener2.onPullUpToRefresh(this);
                        }
                    }
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
