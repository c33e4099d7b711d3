package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for MultiStateView (com.kennyc.view.MultiStateView): shows one of four views, the
 * content (its child in the layout) or the loading, empty and error views that the layout names
 * with the app:msv_loadingView, app:msv_emptyView and app:msv_errorView attributes.
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private static final String[] STATE_ATTRS = {null, "msv_errorView", "msv_emptyView", "msv_loadingView"};

    private final View[] mStateViews = new View[4];
    /**
     * The layout's app:msv_viewState attribute is not read in this stub, so the view always starts
     * on the content, unlike MultiStateView, which starts in the state that attribute names.
     */
    private int mViewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int state = VIEW_STATE_ERROR; state <= VIEW_STATE_LOADING; state++) {
            int attr = getResources().getIdentifier(STATE_ATTRS[state], "attr", context.getPackageName());
            if (attr == 0) continue;
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            int layout = a.getResourceId(0, 0);
            a.recycle();
            if (layout != 0) {
                mStateViews[state] = LayoutInflater.from(context).inflate(layout, this, false);
                mStateViews[state].setVisibility(GONE);
                addView(mStateViews[state]);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        for (View stateView : mStateViews) {
            if (stateView == child) return;
        }
        mStateViews[VIEW_STATE_CONTENT] = child;
        child.setVisibility(mViewState == VIEW_STATE_CONTENT ? VISIBLE : GONE);
    }

    public View getView(int state) {
        return mStateViews[state];
    }

    public int getViewState() {
        return mViewState;
    }

    /**
     * The switch happens at once, with no animation and no state listener call, unlike
     * MultiStateView, which can animate it when msv_animateViewChanges is set.
     */
    public void setViewState(int state) {
        mViewState = state;
        for (int i = 0; i < mStateViews.length; i++) {
            if (mStateViews[i] != null) {
                mStateViews[i].setVisibility(i == state ? VISIBLE : GONE);
            }
        }
    }
}
