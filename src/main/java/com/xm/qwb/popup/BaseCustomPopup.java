/*
 * Wraps a PopupWindow built from settings a subclass supplies. createPopup runs initAttributes,
 * where setContentView should be called, then inflates the layout. It builds the window with a
 * transparent background and the focus flag, and hooks a dismiss listener that restores the host
 * window's alpha. It then passes the content to initViews. Both show methods create the popup on
 * first use, and first dim the Activity window when dimming is on.
 */
package com.xm.qwb.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow的基类：子类在initAttributes里设置布局和宽高，在initViews里找控件；
 * 先createPopup再显示
 */
public abstract class BaseCustomPopup {
    protected Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mLayoutId;
    private int mWidth;
    private int mHeight;
    /**
     * Read only inside createPopup, so changing it after the window exists has no effect on that
     * window.
     */
    private boolean mFocusAndOutsideEnable = true;
    private boolean mBackgroundDimEnable;
    private float mDimValue = 0.7f;
    private final SparseArray<View> mViews = new SparseArray<>();

    protected BaseCustomPopup(Context context) {
        mContext = context;
    }

    protected abstract void initAttributes();

    protected abstract void initViews(View view);

    public BaseCustomPopup setContentView(int layoutId, int width, int height) {
        mLayoutId = layoutId;
        mWidth = width;
        mHeight = height;
        return this;
    }

    /** 是否获取焦点，是否可以点外面关闭 */
    public BaseCustomPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return this;
    }

    /** 显示时背景变暗 */
    public BaseCustomPopup setBackgroundDimEnable(boolean enable) {
        mBackgroundDimEnable = enable;
        return this;
    }

    public void createPopup() {
        initAttributes();
        // Inflated without a parent, so the size comes only from mWidth and mHeight passed to the
        // PopupWindow.
        mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismiss, restoring full opacity even if dimming was never applied.
                setDim(1f);
            }
        });
        initViews(mContentView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mContentView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public View getContentView() {
        return mContentView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow == null) {
            createPopup();
        }
        if (mBackgroundDimEnable) {
            setDim(mDimValue);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor) {
        if (mPopupWindow == null) {
            createPopup();
        }
        if (mBackgroundDimEnable) {
            setDim(mDimValue);
        }
        mPopupWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void setDim(float alpha) {
        // Only an Activity has a window to dim; any other context skips dimming without error.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }
}
