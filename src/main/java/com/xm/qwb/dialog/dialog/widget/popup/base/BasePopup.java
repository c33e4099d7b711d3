/*
 * Shows a dialog whose top-left corner sits under an anchor view. The constructor turns dimming
 * off and lets outside touches cancel. It also builds the content at once by calling
 * onCreatePopupView, so a subclass must be able to create its view before its own fields are
 * initialised. anchorView and offset only store values, and onStart reads them each time the
 * dialog starts. With no anchor the window keeps its default position.
 */
package com.xm.qwb.dialog.dialog.widget.popup.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

/**
 * 依附在某个控件下面的弹窗
 */
public abstract class BasePopup<T> extends BaseDialog<T> {
    protected View mAnchorView;
    protected float mOffsetX;
    protected float mOffsetY;

    public BasePopup(Context context) {
        super(context, true);
        widthScale(0);
        dimEnabled(false);
        setCanceledOnTouchOutside(true);
        // 内容在构造时就建好：调用方在 show() 之前就往里面填数据（如菜单的 setItems）
        mOnCreateView = onCreatePopupView();
    }

    /** 弹窗的内容 */
    public abstract View onCreatePopupView();

    @Override
    public View onCreateView() {
        return mOnCreateView;
    }

    @Override
    public void setUiBeforShow() {
    }

    @SuppressWarnings("unchecked")
    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return (T) this;
    }

    /** 相对依附控件左下角的偏移（dp） */
    @SuppressWarnings("unchecked")
    public T offset(float offsetX, float offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        return (T) this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAnchorView != null) {
            int[] location = new int[2];
            mAnchorView.getLocationOnScreen(location);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.TOP | Gravity.START;
            // Example: an anchor at (100, 400) on screen that is 50 px tall, with dp2px giving 8
            // for the y offset, yields x 100 and y 458.
            lp.x = location[0] + dp2px(mOffsetX);
            lp.y = location[1] + mAnchorView.getHeight() + dp2px(mOffsetY);
            getWindow().setAttributes(lp);
        }
    }
}
