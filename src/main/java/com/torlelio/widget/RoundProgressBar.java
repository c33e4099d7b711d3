/*
 * Draws a grey ring, a blue arc for the share that is done and the percentage text in the middle,
 * all with one reused Paint in onDraw. setProgress clamps the value and requests a redraw.
 */
package com.torlelio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度（0-100），中间显示百分比
 */
public class RoundProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke is a tenth of the shorter side but at least 2 px. A 200x100 view gets stroke 10
        // and radius 50-10=40, which leaves half a stroke of margin at the edge.
        float stroke = Math.max(2, Math.min(getWidth(), getHeight()) / 10f);
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The shared Paint is set to stroke style here and to fill before the text, so these steps
        // must stay in this order.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawCircle(cx, cy, radius, mPaint);
        mPaint.setColor(Color.parseColor("#2B7DE9"));
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starts at -90 degrees, the top; progress 25 sweeps 90 degrees.
        canvas.drawArc(mOval, -90, 360f * progress / 100, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);
        mPaint.setTextSize(radius * 0.6f);
        String text = progress + "%";
        canvas.drawText(text, cx - mPaint.measureText(text) / 2, cy + mPaint.getTextSize() / 3, mPaint);
    }
}
