/*
 * Shows a caller-supplied view inside a rounded, coloured container, with a small block of the
 * same colour above it, 10 dp from the left. onCreatePopupView builds the block and the container.
 * setUiBeforShow applies the colour and the block's size from the fields, so the colour and size
 * setters take effect at the next show.
 */
package com.xm.qwb.dialog.dialog.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.popup.base.BasePopup;

/**
 * 气泡：带小三角的内容，依附在控件下面
 */
public class BubblePopup extends BasePopup<BubblePopup> {
    private final View mWrappedView;
    private int mBubbleColor = Color.parseColor("#BB000000");
    /**
     * Width and height are in dp and are converted to pixels in setUiBeforShow.
     */
    private int mTriangleWidth = 24;
    private int mTriangleHeight = 12;
    private View mTriangle;
    private LinearLayout mLlContent;

    public BubblePopup(Context context, View wrappedView) {
        super(context);
        mWrappedView = wrappedView;
        // mLlContent is created only in onCreatePopupView, so that method must have run by this
        // point.
        mLlContent.addView(wrappedView);
    }

    @Override
    public View onCreatePopupView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        mTriangle = new View(mContext);
        root.addView(mTriangle);
        mLlContent = new LinearLayout(mContext);
        root.addView(mLlContent);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mLlContent.setBackground(CornerUtils.cornerDrawable(mBubbleColor, dp2px(5)));
        mTriangle.setBackgroundColor(mBubbleColor);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp2px(mTriangleWidth), dp2px(mTriangleHeight));
        lp.leftMargin = dp2px(10);
        mTriangle.setLayoutParams(lp);
    }

    public BubblePopup bubbleColor(int bubbleColor) {
        mBubbleColor = bubbleColor;
        return this;
    }

    public BubblePopup triangleWidth(float width) {
        // The fraction is dropped, so 12.7 becomes 12.
        mTriangleWidth = (int) width;
        return this;
    }

    public BubblePopup triangleHeight(float height) {
        mTriangleHeight = (int) height;
        return this;
    }
}
