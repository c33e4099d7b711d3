/*
 * Vertical index bar that draws 27 labels, # and then A to Z, in equal slots down its height. A
 * touch down or move highlights the slot under the finger. It reports the slot's label once each
 * time the slot changes. Any other touch action clears the highlight.
 */
package com.talvatec.cnlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：竖排 # 和 A-Z，按下或滑到某个字母时通知监听
 */
public class BladeView extends View {

    public interface OnBladeViewItemClickListener {
        void onItemClick(String s);
    }

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnBladeViewItemClickListener listener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no slot is highlighted.
     */
    private int mChoose = -1;

    public BladeView(Context context) {
        super(context);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BladeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnBladeViewItemClickListener(OnBladeViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getHeight() == 0) {
            return;
        }
        // A 540 px height gives 20 px slots. On a 30 px wide bar, the text size is min(16, 24) =
        // 16.
        float itemHeight = getHeight() / (float) LETTERS.length;
        mPaint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#2B7DE9") : Color.parseColor("#666666"));
            float x = (getWidth() - mPaint.measureText(LETTERS[i])) / 2;
            // Each label is centred by its measured width. Its baseline sits 80% of the way down
            // its slot, so with 20 px slots slot 0 is drawn at y 16.
            canvas.drawText(LETTERS[i], x, itemHeight * (i + 1) - itemHeight * 0.2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The finger's Y is scaled to a slot. In a 540 px bar, y 105 gives 105/540*27 = 5.25,
        // which becomes 5, the label E. A point just above the top truncates to 0, which is #.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moving within the same slot does not report again. Indexes outside 0..26 are
                // ignored, but the event is still consumed.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (listener != null) {
                        listener.onItemClick(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            default:
                // UP, CANCEL and every other action clear the highlight. A new touch on the same
                // letter is therefore reported again.
                mChoose = -1;
                invalidate();
                return true;
        }
    }
}
